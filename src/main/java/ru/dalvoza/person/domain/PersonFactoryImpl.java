/*
 * Creates an EditPersonStoreFactory for one PersonType, calling get() on each PersonDependencies
 * provider per call.
 */
package ru.dalvoza.person.domain;

import ru.dalvoza.person.presentation.PersonType;

public final class PersonFactoryImpl implements EditPersonStoreFactory.Factory {

  private final PersonDependencies dependencies;

  public PersonFactoryImpl(PersonDependencies dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public EditPersonStoreFactory create(PersonType typeArg) {
    // Argument order is StoreFactory, UserDataSource, CheckDataSource, then the type.
    return new EditPersonStoreFactory(dependencies.resources.get(),
        dependencies.profileProvider.get(), dependencies.dispatchers.get(), typeArg);
  }
}
