package ru.dalvoza.presentation.choose.search;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator;
import ru.dalvoza.domain.address.choose.AddressHolder;
import ru.dalvoza.domain.auth.AuthRegionsRepository;
import ru.dalvoza.domain.order.SearchAddresses;

/**
 * Builds a new AddressChooseSearchStore on every get(), reading every dependency from its provider
 * at that moment rather than at construction.
 */
public final class AddressChooseSearchStoreFactory implements L8.c_2 {
  public final d9.a_2<Vb.a_2> searchUseCaseProvider;

  public final d9.a_2<RxSchedulers> schedulersProvider;

  public final d9.a_2<AddressChooseEventsMediator> mediatorProvider;

  public final d9.a_2<SearchAddresses> orderRepositoryProvider;

  public final d9.a_2<AddressHolder> holderProvider;

  public final d9.a_2<AuthRegionsRepository> authRepositoryProvider;

  /**
   * Each L8.g_2 argument is stored in a d9.a_2 field, so this compiles only while L8.g_2 is a
   * d9.a_2.
   */
  public AddressChooseSearchStoreFactory(L8.g_2 searchUseCaseProvider,
      L8.g_2 schedulersProvider, L8.g_2 mediatorProvider,
      L8.g_2 orderRepositoryProvider, L8.g_2 holderProvider,
      L8.g_2 authRepositoryProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.mediatorProvider = mediatorProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.holderProvider = holderProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public Object get() {
    // Arguments are positional and must follow the AddressChooseSearchStore constructor order;
    // swapping two providers of the same type would not be caught.
    return new AddressChooseSearchStore(searchUseCaseProvider.get(), schedulersProvider.get(), mediatorProvider.get(), orderRepositoryProvider.get(), holderProvider.get(), authRepositoryProvider.get());
  }
}
