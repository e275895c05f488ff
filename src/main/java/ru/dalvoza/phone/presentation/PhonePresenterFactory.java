/*
 * Holds the two providers PhonePresenterFactoryImpl reads: the EditPhoneStoreFactory factory and
 * an AbilityDelegate source.
 */
package ru.dalvoza.phone.presentation;

import ru.dalvoza.phone.domain.EditPhoneStoreFactory;

import app.payment.MultiServiceFactory;

public final class PhonePresenterFactory {

  public final javax.inject.Provider<AbilityDelegate> router;

  public final javax.inject.Provider<EditPhoneStoreFactory.Factory> interactorFactory;

  /**
   * The MultiServiceFactory argument is stored as the AbilityDelegate provider.
   */
  public PhonePresenterFactory(dagger.internal.InstanceFactory interactorArg,
      MultiServiceFactory routerArg) {
    interactorFactory = interactorArg;
    router = routerArg;
  }
}
