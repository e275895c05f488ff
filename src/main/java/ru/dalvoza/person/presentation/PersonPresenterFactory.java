/*
 * Holds the two providers PersonPresenterFactoryImpl reads: the EditPersonStoreFactory factory and
 * an EditPersonEnvironment.
 */
package ru.dalvoza.person.presentation;

import ru.dalvoza.code_scanner.presentation.code.ComponentProvider;
import ru.dalvoza.person.domain.EditPersonStoreFactory;

public final class PersonPresenterFactory {

  public final javax.inject.Provider<EditPersonEnvironment> presenterFactory;

  public final javax.inject.Provider<EditPersonStoreFactory.Factory> interactorFactory;

  public PersonPresenterFactory(dagger.internal.Factory interactorArg, ComponentProvider appServiceArg) {
    interactorFactory = interactorArg;
    // The ComponentProvider is cast to a raw Provider, so its EditPersonEnvironment type is not
    // checked here.
    presenterFactory = (javax.inject.Provider) appServiceArg;
  }
}
