/*
 * Exposes the loyalty presenter factory through RootPresenterProvider. It also defines four nested
 * providers, each of which calls one getter on a CoreComponent or ApplicationComponent per get()
 * and rejects null through checkNotNullFromComponent. The public provider fields are not assigned
 * anywhere in this class, so whoever builds it must set presentationSource before getPresenter is
 * called.
 */
package ru.dalvoza.di;

import android.content.Context;
import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import app.bonus.BonusRepository;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.presentation.LoyaltyViewModelHost;

public final class ProfileComponent implements RootPresenterProvider {
    /**
     * Holds a BonusRepositoryProvider, which yields a non-null BonusRepository.
     */
    public BonusRepositoryProvider bonusRepositorySource;
    /**
     * Holds an AuthSourceProvider, which yields a non-null AuthDataSource as Object.
     */
    public AuthSourceProvider authSource;
    /**
     * Both this field and config are typed to supply StoreFactory instances.
     */
    public dagger.internal.Provider<StoreFactory> stateProvider;
    public dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> config;
    /**
     * A raw provider that getPresenter reads and casts.
     */
    public dagger.internal.Provider presentationSource;

    /**
     * A raw provider, so the AuthDataSource it returns must be cast by the caller.
     */
    public static final class AuthSourceProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public AuthSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AuthDataSource authDataSource = this.component.getAuthDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    /**
     * Returns the core component's BonusRepository. A null value becomes a NullPointerException
     * from checkNotNullFromComponent.
     */
    public static final class BonusRepositoryProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public BonusRepositoryProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BonusRepository bonusRepository = this.component.getBonusRepository();
            dagger.internal.Preconditions.checkNotNullFromComponent(bonusRepository);
            return bonusRepository;
        }
    }

    /**
     * Returns the ApplicationComponent's BuildConfig, null-checked. No field of this class holds
     * one.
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
     * Returns the ApplicationComponent's Context, null-checked.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public ContextProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Context context = this.component.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Each call delegates to presentationSource.get(), so whether the factory is shared or new
     * depends on that provider.
     */
    @Override // ru.dalvoza.di.RootPresenterProvider
    public final LoyaltyViewModelHost.Factory getPresenter() {
        // Throws NullPointerException if presentationSource is unset, and ClassCastException if
        // its instance is anything other than a LoyaltyViewModelHost.Factory.
        return (LoyaltyViewModelHost.Factory) this.presentationSource.get();
    }
}
