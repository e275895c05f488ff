/*
 * Wires seven providers for employee features. Each nested class wraps one getter of a
 * CoreComponent or ApplicationComponent and calls it on every get(), with no caching. All seven
 * are raw Providers returning Object, so consumers must cast the result to the expected type. Six
 * of them reject null through checkNotNullFromComponent, and EmployeeSettingsProvider passes its
 * value through unchecked. The constructor builds each provider once and stores it in a final
 * field. The providers share nothing except the component instance they were given.
 */
package ru.dalvoza.di;

import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;

public final class EmployeeComponent {
    public final EmployeeAuthProvider authSource;
    public final EmployeeConfigProvider configSource;
    /**
     * Holds the provider of UserDataSource, from getUserDataSource.
     */
    public final EmployeeProfileSourceProvider contextSource;
    /**
     * Holds the provider of ProfileDataSource, from getProfileDataSource.
     */
    public final EmployeeProfileProvider coreSource;
    /**
     * Holds the provider of EmployeeAuthDataSource, from getEmployeeAuthDataSource.
     */
    public final EmployeeRoleProvider employeeSource;
    public final EmployeeRxProvider rxSource;
    public final EmployeeComponent self = this;
    /**
     * Holds the analytics provider, whose get() may return null because it has no check.
     */
    public final EmployeeSettingsProvider settingsSource;

    /**
     * Returns the core component's AuthDataSource. A null value becomes a NullPointerException
     * from checkNotNullFromComponent.
     */
    public static final class EmployeeAuthProvider implements dagger.internal.Provider {
        public final CoreComponent appComponent;

        public EmployeeAuthProvider(CoreComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            AuthDataSource authDataSource = this.appComponent.getAuthDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    /**
     * Returns the ApplicationComponent's BuildConfig, null-checked.
     */
    public static final class EmployeeConfigProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public EmployeeConfigProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BuildConfig buildConfig = this.component.getBuildConfig();
            dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
            return buildConfig;
        }
    }

    /**
     * Returns ProfileDataSource, which is distinct from the UserDataSource that
     * EmployeeProfileSourceProvider returns.
     */
    public static final class EmployeeProfileProvider implements dagger.internal.Provider {
        public final CoreComponent appComponent;

        public EmployeeProfileProvider(CoreComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            ProfileDataSource profileDataSource = this.appComponent.getProfileDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(profileDataSource);
            return profileDataSource;
        }
    }

    /**
     * Returns UserDataSource from the core component, null-checked.
     */
    public static final class EmployeeProfileSourceProvider implements dagger.internal.Provider {
        public final CoreComponent appComponent;

        public EmployeeProfileSourceProvider(CoreComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            UserDataSource userDataSource = this.appComponent.getUserDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(userDataSource);
            return userDataSource;
        }
    }

    /**
     * Returns EmployeeAuthDataSource, which is separate from the plain AuthDataSource that
     * EmployeeAuthProvider returns.
     */
    public static final class EmployeeRoleProvider implements dagger.internal.Provider {
        public final CoreComponent appComponent;

        public EmployeeRoleProvider(CoreComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            EmployeeAuthDataSource employeeAuthDataSource = this.appComponent.getEmployeeAuthDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(employeeAuthDataSource);
            return employeeAuthDataSource;
        }
    }

    /**
     * Returns RxSchedulers from the ApplicationComponent, null-checked.
     */
    public static final class EmployeeRxProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public EmployeeRxProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxScheduler);
            return rxScheduler;
        }
    }

    public static final class EmployeeSettingsProvider implements dagger.internal.Provider {
        public final CoreComponent appComponent;

        public EmployeeSettingsProvider(CoreComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Passes getAnalytics() through without the dagger.internal.Preconditions.checkNotNullFromComponent call the other providers make.
         */
        @Override
        public Object get() {
            return this.appComponent.getAnalytics();
        }
    }

    /**
     * The construction order here is free. No provider depends on another, and none touches its
     * component until get(), so a null appDeps or coreDeps surfaces only as a NullPointerException
     * on the first get().
     */
    public EmployeeComponent(ApplicationComponent appDeps, CoreComponent coreDeps) {
        EmployeeRxProvider employeeRxProvider = new EmployeeRxProvider(appDeps);
        this.rxSource = employeeRxProvider;
        EmployeeSettingsProvider employeeSettingsProvider = new EmployeeSettingsProvider(coreDeps);
        this.settingsSource = employeeSettingsProvider;
        EmployeeProfileSourceProvider employeeProfileSourceProvider = new EmployeeProfileSourceProvider(coreDeps);
        this.contextSource = employeeProfileSourceProvider;
        EmployeeProfileProvider employeeProfileProvider = new EmployeeProfileProvider(coreDeps);
        this.coreSource = employeeProfileProvider;
        EmployeeAuthProvider employeeAuthProvider = new EmployeeAuthProvider(coreDeps);
        this.authSource = employeeAuthProvider;
        EmployeeRoleProvider employeeRoleProvider = new EmployeeRoleProvider(coreDeps);
        this.employeeSource = employeeRoleProvider;
        EmployeeConfigProvider employeeConfigProvider = new EmployeeConfigProvider(appDeps);
        this.configSource = employeeConfigProvider;
    }
}
