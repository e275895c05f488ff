/*
 * A Dagger factory that builds a new DeliveryAddressPresenter on every get() call, taking one
 * value from each provider. Six providers come from the caller. The seventh, which supplies the
 * ResourceManager, is fixed to the shared DeliveryViewStateFactory instance. That factory creates
 * a fresh ResourceManager each time, so no two presenters share one.
 */
package ru.dalvoza.presentation.delivery;

import ru.dalvoza.DeliveryRequest;
import ru.dalvoza.analytics.AnalyticsTracker;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.cart.SubmitCartUseCase;

public final class DeliveryAddressPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<RxSchedulers> eventsProvider;

  public final javax.inject.Provider<SubmitCartUseCase> cartRepositoryProvider;

  public final javax.inject.Provider<DeliveryRequest> resultContractProvider;

  /**
   * Supplies the Boolean that is passed fourth to the presenter constructor.
   */
  public final javax.inject.Provider<Boolean> bool;

  public final javax.inject.Provider<DeliveryAddressAction> presenterDependencies;

  public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public final javax.inject.Provider<ResourceManager> viewStateProvider;

  public DeliveryAddressPresenterFactory(dagger.internal.Provider eventsProvider,
      dagger.internal.Provider cartRepositoryProvider, dagger.internal.Provider resultContractProvider,
      dagger.internal.Provider bool, dagger.internal.Provider presenterDependencies,
      dagger.internal.Provider analyticsProvider) {
    // The resource manager factory has no dependencies and is shared
    DeliveryViewStateFactory viewStateFactory = DeliveryViewStateFactory.InstanceHolder.INSTANCE;
    this.eventsProvider = eventsProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.resultContractProvider = resultContractProvider;
    this.bool = bool;
    this.presenterDependencies = presenterDependencies;
    this.analyticsProvider = analyticsProvider;
    // The only field not taken from a constructor argument. It is typed as a ResourceManager
    // provider.
    this.viewStateProvider = viewStateFactory;
  }

  @Override
  public Object get() {
    // The argument order must match the presenter constructor. Each provider's get() runs once per
    // presenter, and an exception from any of them escapes before the presenter is built.
    return new DeliveryAddressPresenter(eventsProvider.get(), cartRepositoryProvider.get(), resultContractProvider.get(), bool.get(), presenterDependencies.get(), analyticsProvider.get(), viewStateProvider.get());
  }
}
