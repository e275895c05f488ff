/*
 * Holds the application-level dependency graph behind the cart view-model factory. Public fields
 * hold providers and use-case factories, and nothing in this class assigns them, so whoever builds
 * it must fill them in first. Each nested provider wraps one getter of a CoreComponent or
 * ApplicationComponent and calls it on every get(), with no caching. All of them except
 * CoreRxProvider and SettingsProvider pass the result through checkNotNullFromComponent, which
 * throws NullPointerException on null. getCartFactory reads only androidRx, so that field must be
 * set before the interface method is used.
 */
package ru.dalvoza.di;

import android.content.Context;
import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import ru.dalvoza.data.auth.AuthContextFactory;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthRepositoryFactory;
import ru.dalvoza.domain.auth.ToggleFlagUseCaseFactory;
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.CartSourceHolderFactory;
import ru.dalvoza.domain.cart.CartInteractorFactory;
import ru.dalvoza.domain.cart.CartRepositoryFactory;
import ru.dalvoza.domain.cart.GetCartForProductsFactory;
import ru.dalvoza.domain.cart.GetCartProductsFactory;
import ru.dalvoza.domain.catalog.AddFavoriteProductFactory;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.CatalogInteractorFactory;
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory;
import ru.dalvoza.domain.catalog.GetCatalogUseCaseFactory;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;
import ru.dalvoza.presentation.CartViewModelImpl;
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider;

public final class AppComponent implements CartFactoryProvider {
    /**
     * A raw provider, so anything read from it needs a cast at the use site.
     */
    public dagger.internal.Provider androidPresentation;
    public dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> taskDep;
    /**
     * These factory fields are typed by concrete factory classes. No code in this class links them
     * to the nested providers, so their inputs depend on whatever assigns them.
     */
    public ToggleFlagUseCaseFactory authData;
    public CartSourceHolderFactory cartPresenter;
    public CartRepositoryFactory cartProvider;
    public CatalogInteractorFactory catalogSource;
    /**
     * Holds a CoreRxProvider, whose get() returns getAuth() without a null check.
     */
    public CoreRxProvider store;
    /**
     * Holds a PromotionProvider, so get() yields the core component's PromotionDataSource.
     */
    public PromotionProvider authRepository;
    public CartProductsLoaderProvider appScope;
    public GetCartForProductsFactory cartCache;
    public ObserveAuthUseCaseFactory promotionSource;
    /**
     * Holds an AuthSessionProvider, which yields a non-null AuthDataSource.
     */
    public AuthSessionProvider sessionStore;
    public AuthRepositoryFactory authSessionSource;
    /**
     * getCartFactory draws its result from this provider and casts it.
     */
    public dagger.internal.Provider androidRx;
    public dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> appConfig;
    public GetCatalogUseCaseFactory employeeComponent;
    public GetCartProductsFactory profileStore;
    public CartInteractorFactory authSession;
    public CatalogRepositoryFactory cartRepository;
    public AddFavoriteProductFactory catalogProvider;
    /**
     * Holds a CartSessionProvider, which yields a non-null CartDataSource.
     */
    public CartSessionProvider cartSession;
    /**
     * Holds a CatalogProvider, which yields a non-null CatalogDataSource.
     */
    public CatalogProvider catalogSessionSource;
    public AuthContextFactory authContextFactory;

    /**
     * Fetches the auth data source from the core component on each get(). If the component returns
     * null, checkNotNullFromComponent throws NullPointerException, so callers never receive null
     * from this provider.
     */
    public static final class AuthSessionProvider implements dagger.internal.Provider<AuthDataSource> {
        public final CoreComponent component;

        public AuthSessionProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public AuthDataSource get() {
            AuthDataSource authDataSource = this.component.getAuthDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    /**
     * Follows the same null-checked pattern for the cart data source.
     */
    public static final class CartSessionProvider implements dagger.internal.Provider<CartDataSource> {
        public final CoreComponent component;

        public CartSessionProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public CartDataSource get() {
            CartDataSource cartDataSource = this.component.getCartDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(cartDataSource);
            return cartDataSource;
        }
    }

    /**
     * Follows the same null-checked pattern for the catalog data source.
     */
    public static final class CatalogProvider implements dagger.internal.Provider<CatalogDataSource> {
        public final CoreComponent component;

        public CatalogProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public CatalogDataSource get() {
            CatalogDataSource catalogDataSource = this.component.getCatalogDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(catalogDataSource);
            return catalogDataSource;
        }
    }

    /**
     * A raw provider whose get() returns Object, so callers must cast the BuildConfig themselves.
     * It reads from ApplicationComponent, not CoreComponent.
     */
    public static final class ConfigProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public ConfigProvider(ApplicationComponent component) {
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
     * A raw provider that yields the application Context from ApplicationComponent, null-checked
     * on each call.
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
     * Returns the core component's getAuth() result directly, without the dagger.internal.Preconditions.checkNotNullFromComponent call the other
     * providers make, so whatever it yields reaches callers unchanged.
     */
    public static final class CoreRxProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public CoreRxProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            return this.component.getAuth();
        }
    }

    /**
     * Yields the core component's UserDataSource, null-checked on each call. No field of this
     * class holds one.
     */
    public static final class ProfileProvider implements dagger.internal.Provider<UserDataSource> {
        public final CoreComponent component;

        public ProfileProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public UserDataSource get() {
            UserDataSource userDataSource = this.component.getUserDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(userDataSource);
            return userDataSource;
        }
    }

    /**
     * Yields the core component's PromotionDataSource, null-checked on each call.
     */
    public static final class PromotionProvider implements dagger.internal.Provider<PromotionDataSource> {
        public final CoreComponent component;

        public PromotionProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public PromotionDataSource get() {
            PromotionDataSource promotionDataSource = this.component.getPromotionDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(promotionDataSource);
            return promotionDataSource;
        }
    }

    /**
     * Like CoreRxProvider, this passes getAnalytics() through without the dagger.internal.Preconditions.checkNotNullFromComponent call.
     */
    public static final class SettingsProvider implements dagger.internal.Provider<ru.dalvoza.analytics.AnalyticsTracker> {
        public final CoreComponent component;

        public SettingsProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public ru.dalvoza.analytics.AnalyticsTracker get() {
            return this.component.getAnalytics();
        }
    }

    /**
     * Each call goes through androidRx.get(), so whether the same factory comes back every time
     * depends on that provider.
     */
    @Override // ru.dalvoza.di.CartFactoryProvider
    public final CartViewModelImpl.Factory getCartFactory() {
        // Throws NullPointerException if androidRx is unset, and ClassCastException if its
        // instance is anything other than a CartViewModelImpl.Factory.
        return (CartViewModelImpl.Factory) this.androidRx.get();
    }
}
