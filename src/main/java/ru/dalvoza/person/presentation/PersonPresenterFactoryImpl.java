/*
 * Builds an EditPersonComponentImpl for one host and PersonType, calling get() on both providers
 * of its PersonPresenterFactory each time.
 */
package ru.dalvoza.person.presentation;

import app.component.ComponentHost;

public final class PersonPresenterFactoryImpl implements EditPersonComponentImpl.Factory {

  private final PersonPresenterFactory dependencies;

  public PersonPresenterFactoryImpl(PersonPresenterFactory dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public EditPersonComponentImpl create(ComponentHost componentContextArg,
      PersonType typeArg) {
    // Provider values go first, then the caller's host and type.
    return new EditPersonComponentImpl(dependencies.interactorFactory.get(),
        dependencies.presenterFactory.get(), componentContextArg, typeArg);
  }
}
