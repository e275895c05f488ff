/*
 * Exposes the navigation group view-model factory through PresentationComponentProvider. Six
 * nested raw providers each call one getter on a CoreComponent or ApplicationComponent per get()
 * and reject null through checkNotNullFromComponent, so every result must be cast by its user. The
 * public fields are not assigned in this class. getPresentationComponent reads presentationSource
 * directly rather than calling get(), so that field must be set before the method is called.
 */
package ru.dalvoza.di;

import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import app.di.SettingsProvider;
import pickup.PickupPointState;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.NavigationGroupViewModelImpl;
import ru.dalvoza.presentation.referral.GetWebHostFactory;
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory;

public final class ReferralComponent implements PresentationComponentProvider {
    /**
     * Holds a BuildConfigProvider backed by the ApplicationComponent.
     */
    public BuildConfigProvider buildConfigSource;
    /**
     * Typed to supply PickupPointState values.
     */
    public dagger.internal.Provider<PickupPointState> stateProvider;
    public ReferralLinkFactoryFactory referralLinkFactoryFactory;
    public GetWebHostFactory getWebHostFactory;
    /**
     * An InstanceFactory whose field a is read directly by getPresentationComponent.
     */
    public dagger.internal.InstanceFactory presentationSource;

    /**
     * Returns the ApplicationComponent's BuildConfig, null-checked on each call.
     */
    public static final class BuildConfigProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public BuildConfigProvider(ApplicationComponent component) {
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
     * Returns the core component's CommonDataSource, null-checked on each call.
     */
    public static final class CommonDataSourceProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public CommonDataSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            CommonDataSource commonDataSource = this.component.getCommonDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(commonDataSource);
            return commonDataSource;
        }
    }

    /**
     * Returns the ApplicationComponent's RxSchedulers, null-checked on each call.
     */
    public static final class RxSchedulersProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public RxSchedulersProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxScheduler);
            return rxScheduler;
        }
    }

    /**
     * Returns the app.di SettingsProvider from getSettingsProvider, null-checked on each call.
     */
    public static final class SettingsProviderSource implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public SettingsProviderSource(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SettingsProvider settingsProvider = this.component.getSettingsProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
            return settingsProvider;
        }
    }

    /**
     * Returns the SharedInstanceHolder that getRxBus yields, null-checked on each call.
     */
    public static final class SharedInstanceHolderProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public SharedInstanceHolderProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SharedInstanceHolder rxBus = this.component.getRxBus();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxBus);
            return rxBus;
        }
    }

    /**
     * Returns the core component's UserDataSource, null-checked on each call.
     */
    public static final class UserDataSourceProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public UserDataSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            UserDataSource userDataSource = this.component.getUserDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(userDataSource);
            return userDataSource;
        }
    }

    /**
     * Reads presentationSource.a without calling get() and casts it. It throws
     * NullPointerException if presentationSource is unset and ClassCastException if the stored
     * value has another type. A null value is returned as null, because casting null succeeds.
     */
    @Override // ru.dalvoza.di.PresentationComponentProvider
    public final NavigationGroupViewModelImpl.Factory getPresentationComponent() {
        return (NavigationGroupViewModelImpl.Factory) this.presentationSource.a;
    }
}
