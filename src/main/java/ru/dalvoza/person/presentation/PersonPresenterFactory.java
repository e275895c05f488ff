package ru.dalvoza.person.presentation;

import ru.dalvoza.code_scanner.presentation.code.ComponentProvider;
import ru.dalvoza.person.domain.EditPersonStoreFactory;

public final class PersonPresenterFactory {

  public final d9.a_2<EditPersonEnvironment> presenterFactory;

  public final d9.a_2<EditPersonStoreFactory.Factory> interactorFactory;

  /**
   * The field named presenterFactory keeps the ComponentProvider argument, typed as a source of
   * EditPersonEnvironment.
   */
  public PersonPresenterFactory(L8.d_2 interactorArg, ComponentProvider appServiceArg) {
    interactorFactory = interactorArg;
    presenterFactory = appServiceArg;
  }
}
