package ru.dalvoza.presentation.delivery;

import ru.dalvoza.DeliveryRequest;
import ru.dalvoza.analytics.AnalyticsTracker;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.cart.SubmitCartUseCase;

/**
 * Builds a new DeliveryAddressPresenter on every get(). Six dependencies come from the caller and
 * the seventh is fixed here.
 */
public final class DeliveryAddressPresenterFactory implements L8.c_2 {
  public final d9.a_2<RxSchedulers> eventsProvider;

  public final d9.a_2<SubmitCartUseCase> cartRepositoryProvider;

  public final d9.a_2<DeliveryRequest> resultContractProvider;

  public final d9.a_2<Boolean> bool;

  public final d9.a_2<DeliveryAddressAction> presenterDependencies;

  public final d9.a_2<AnalyticsTracker> analyticsProvider;

  public final d9.a_2<ResourceManager> viewStateProvider;

  public DeliveryAddressPresenterFactory(L8.g_2 eventsProvider,
      L8.g_2 cartRepositoryProvider, L8.g_2 resultContractProvider,
      L8.g_2 bool, L8.d_2 presenterDependencies,
      Qb.a_2.a_3 analyticsProvider) {
    // The resource manager factory has no dependencies and is shared
    DeliveryViewStateFactory viewStateFactory = DeliveryViewStateFactory.InstanceHolder.INSTANCE;
    this.eventsProvider = eventsProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.resultContractProvider = resultContractProvider;
    this.bool = bool;
    this.presenterDependencies = presenterDependencies;
    this.analyticsProvider = analyticsProvider;
    // The shared factory creates a new ResourceManager per get(), so each presenter gets its own
    // instance.
    this.viewStateProvider = viewStateFactory;
  }

  @Override
  public Object get() {
    // Arguments are positional and must match the DeliveryAddressPresenter constructor order.
    return new DeliveryAddressPresenter(eventsProvider.get(), cartRepositoryProvider.get(), resultContractProvider.get(), bool.get(), presenterDependencies.get(), analyticsProvider.get(), viewStateProvider.get());
  }
}
