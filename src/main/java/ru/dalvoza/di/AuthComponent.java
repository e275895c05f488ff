/*
 * Wires the auth-related dependencies used to build the favourite pages presenter. The constructor
 * wraps CoreComponent and ApplicationComponent getters in small providers that call their
 * component only when get() is invoked, and each provider null-checks the result. Both auth
 * factories are built over one shared AuthDataSourceProvider, so they read the same source.
 * favoritePagesPresenterFactory combines the RxSchedulers provider and the two auth factories into
 * a new FavoritesRepository on every call.
 */
package ru.dalvoza.di;

import app.core.CoreComponent;
import app.di.ApplicationComponent;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthRepositoryFactory;
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.favorites.FavoritesRepository;

public final class AuthComponent {
    /**
     * Runs before the constructor body, so self already equals this while fields are being
     * assigned.
     */
    public final AuthComponent self = this;
    public final CoreComponent coreSource;
    public final ApplicationComponent appDeps;
    public final FavoritesModule rxSource;
    /**
     * Shared by authFactory and authRepository. Both factories take this same provider object, so
     * they read one AuthDataSource source.
     */
    public final AuthDataSourceProvider authSource;
    public final ObserveAuthUseCaseFactory authFactory;
    public final AuthRepositoryFactory authRepository;
    public final CatalogDataSourceHolder catalogSource;
    public final UserDataSourceProvider profileSource;

    /**
     * Returns the core component's AuthDataSource. checkNotNullFromComponent turns a null into a
     * NullPointerException, so get() never returns null.
     */
    public static final class AuthDataSourceProvider implements dagger.internal.Provider<AuthDataSource> {
        public final CoreComponent component;

        public AuthDataSourceProvider(CoreComponent component) {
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
     * Applies the same null-checked pattern to the core component's CatalogDataSource. It is
     * stored in catalogSource.
     */
    public static final class CatalogDataSourceHolder implements dagger.internal.Provider<CatalogDataSource> {
        public final CoreComponent component;

        public CatalogDataSourceHolder(CoreComponent component) {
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
     * Supplies RxSchedulers from the ApplicationComponent, null-checked. It is stored in rxSource
     * and passed to FavoritesRepository.
     */
    public static final class FavoritesModule implements dagger.internal.Provider<RxSchedulers> {
        public final ApplicationComponent component;

        public FavoritesModule(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxScheduler);
            return rxScheduler;
        }
    }

    /**
     * Applies the same null-checked pattern to the core component's UserDataSource. It is stored
     * in profileSource.
     */
    public static final class UserDataSourceProvider implements dagger.internal.Provider<UserDataSource> {
        public final CoreComponent component;

        public UserDataSourceProvider(CoreComponent component) {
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
     * Order matters here: authDataSourceProvider must exist before ObserveAuthUseCaseFactory and
     * AuthRepositoryFactory are created from it. The providers only store their component, so a
     * null component fails only later, when get() is called.
     */
    public AuthComponent(ApplicationComponent appDeps, CoreComponent coreDeps) {
        this.coreSource = coreDeps;
        this.appDeps = appDeps;
        FavoritesModule favoritesModule = new FavoritesModule(appDeps);
        this.rxSource = favoritesModule;
        AuthDataSourceProvider authDataSourceProvider = new AuthDataSourceProvider(coreDeps);
        this.authSource = authDataSourceProvider;
        ObserveAuthUseCaseFactory create = ObserveAuthUseCaseFactory.create(authDataSourceProvider);
        this.authFactory = create;
        AuthRepositoryFactory create2 = AuthRepositoryFactory.Companion.create(authDataSourceProvider);
        this.authRepository = create2;
        CatalogDataSourceHolder catalogDataSourceHolder = new CatalogDataSourceHolder(coreDeps);
        this.catalogSource = catalogDataSourceHolder;
        UserDataSourceProvider userDataSourceProvider = new UserDataSourceProvider(coreDeps);
        this.profileSource = userDataSourceProvider;
    }

    /**
     * A new factory for the favourite pages presenter, built over this component's providers.
     */
    public FavoritePagesFactory favoritePagesPresenterFactory() {
        // Passes the provider and factory objects themselves rather than values drawn from them.
        // It builds a fresh repository and presenter factory on each call.
        return new FavoritePagesPresenterFactory(new FavoritesRepository(rxSource, authFactory, authRepository));
    }
}
