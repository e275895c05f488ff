/*
 * A Dagger factory for AddressChooseSearchStore. It holds six providers, and on each get() call it
 * asks each provider for one value and passes the values to a new store. Nothing is cached, so
 * every call yields a separate store built from whatever the providers return at that moment.
 */
package ru.dalvoza.presentation.choose.search;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator;
import ru.dalvoza.domain.address.choose.AddressHolder;
import ru.dalvoza.domain.auth.AuthRegionsRepository;
import ru.dalvoza.domain.order.SearchAddresses;

public final class AddressChooseSearchStoreFactory implements dagger.internal.Factory<AddressChooseSearchStore> {
  public final javax.inject.Provider<suggestion.AddressChooseSearchUseCase> searchUseCaseProvider;

  public final javax.inject.Provider<RxSchedulers> schedulersProvider;

  public final javax.inject.Provider<AddressChooseEventsMediator> mediatorProvider;

  /**
   * Supplies the SearchAddresses dependency, which becomes the store's fourth constructor
   * argument.
   */
  public final javax.inject.Provider<SearchAddresses> orderRepositoryProvider;

  public final javax.inject.Provider<AddressHolder> holderProvider;

  public final javax.inject.Provider<AuthRegionsRepository> authRepositoryProvider;

  /**
   * Each dagger.internal.Provider argument is stored in a javax.inject.Provider field, so this compiles only while dagger.internal.Provider is a
   * javax.inject.Provider.
   */
  public AddressChooseSearchStoreFactory(dagger.internal.Provider searchUseCaseProvider,
      dagger.internal.Provider schedulersProvider, dagger.internal.Provider mediatorProvider,
      dagger.internal.Provider orderRepositoryProvider, dagger.internal.Provider holderProvider,
      dagger.internal.Provider authRepositoryProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.mediatorProvider = mediatorProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.holderProvider = holderProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AddressChooseSearchStore get() {
    // The providers are called in the store constructor's parameter order. An exception from any
    // provider ends the call before a store is created.
    return new AddressChooseSearchStore(searchUseCaseProvider.get(), schedulersProvider.get(), mediatorProvider.get(), orderRepositoryProvider.get(), holderProvider.get(), authRepositoryProvider.get());
  }
}
