/*
 * Backs the pickup point screen's dependencies. getState() hands out the presenter stored in the
 * module field, and four raw-typed Provider adapters each pull one object from either
 * ApplicationComponent or DomainGraph. Every adapter fetches its value afresh on each get(), runs
 * Preconditions2.checkNotNull on it and returns it as Object. The public fields are never set
 * inside the class, so they must be filled before getState() or their providers are used.
 */
package pickup.di;

import app.di.ApplicationComponent;
import app.buildvars.BuildConfig;
import graph.DomainGraph;
import inject.DependencyResolver;
import inject.Provider;
import preconditions.Preconditions2;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.pickup_point.presentation.PickupPointViewModel;
import settings.PaymentSettings;
import state.PickupPointState;

public final class PickupPointComponent implements PickupPointStateProvider {

    public PickupRepositoryProvider pickupGraph;
    public Provider<PickupPointState> presenterProvider;
    public DependencyResolver module;


    /**
     * Casts module.instance to PickupPointPresenter. A null module throws NullPointerException,
     * and an instance of any other type throws ClassCastException.
     */
    @Override
    public PickupPointViewModel.PickupPointPresenter getState() {
        return (PickupPointViewModel.PickupPointPresenter) module.instance;
    }

    /**
     * Returns the BuildConfig from ApplicationComponent.getBuildConfig(), declared as Object.
     */
    public static final class PresenterProvider implements Provider {
        public final ApplicationComponent component;

        public PresenterProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            BuildConfig appConfig = component.getBuildConfig();
            Preconditions2.checkNotNull(appConfig);
            return appConfig;
        }
    }

    /**
     * Reads the AuthDataSource from the DomainGraph rather than from ApplicationComponent.
     */
    public static final class AuthRepositoryProvider implements Provider {
        public final DomainGraph component;

        public AuthRepositoryProvider(DomainGraph component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            AuthDataSource authRepository = component.getAuthDataSource();
            Preconditions2.checkNotNull(authRepository);
            return authRepository;
        }
    }

    /**
     * Returns the RxSchedulers held by ApplicationComponent.
     */
    public static final class RxSchedulerProvider implements Provider {
        public final ApplicationComponent component;

        public RxSchedulerProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            RxSchedulers rxSchedulerProvider = component.getRxScheduler();
            Preconditions2.checkNotNull(rxSchedulerProvider);
            return rxSchedulerProvider;
        }
    }

    /**
     * Returns the PaymentSettings from DomainGraph.getPaymentSettings(); the pickupGraph field
     * holds an instance of this adapter.
     */
    public static final class PickupRepositoryProvider implements Provider {
        public final DomainGraph component;

        public PickupRepositoryProvider(DomainGraph component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PaymentSettings pickupRepository = component.getPaymentSettings();
            Preconditions2.checkNotNull(pickupRepository);
            return pickupRepository;
        }
    }
}
