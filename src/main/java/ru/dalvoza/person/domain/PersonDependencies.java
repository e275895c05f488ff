/*
 * Holds the three providers that PersonFactoryImpl reads when it builds an EditPersonStoreFactory:
 * a StoreFactory, a UserDataSource and a CheckDataSource.
 */
package ru.dalvoza.person.domain;

import ru.dalvoza.domain.profile.UserDataSource;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import persondi.PersonProviders;

import app.checkout.CheckDataSource;

public final class PersonDependencies {

  public final javax.inject.Provider<CheckDataSource> dispatchers;

  public final javax.inject.Provider<StoreFactory> resources;

  public final javax.inject.Provider<UserDataSource> profileProvider;

  /**
   * The StoreFactory comes as a raw provider; the other two come as PersonProviders classes.
   */
  public PersonDependencies(dagger.internal.Provider resourcesArg,
      PersonProviders.UserDataSourceProvider profileProviderArg,
      PersonProviders.CheckDataSourceProvider dispatchersArg) {
    resources = resourcesArg;
    profileProvider = profileProviderArg;
    dispatchers = dispatchersArg;
  }
}
