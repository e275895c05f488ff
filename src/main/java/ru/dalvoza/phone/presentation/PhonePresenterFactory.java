package ru.dalvoza.phone.presentation;

import ru.dalvoza.phone.domain.EditPhoneStoreFactory;

import app.payment.MultiServiceFactory;

public final class PhonePresenterFactory {

  public final d9.a_2<AbilityDelegate> router;

  public final d9.a_2<EditPhoneStoreFactory.Factory> interactorFactory;

  /**
   * The field named router keeps the MultiServiceFactory argument, typed as a source of
   * AbilityDelegate.
   */
  public PhonePresenterFactory(L8.d_2 interactorArg,
      MultiServiceFactory routerArg) {
    interactorFactory = interactorArg;
    router = routerArg;
  }
}
