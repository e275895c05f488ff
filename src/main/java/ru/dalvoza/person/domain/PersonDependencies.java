package ru.dalvoza.person.domain;

import ru.dalvoza.domain.profile.UserDataSource;

import pickup.PickupPointState;

import persondi.PersonProviders;

import app.checkout.CheckDataSource;

/**
 * Holds the three sources for EditPersonStoreFactory, stored as given.
 */
public final class PersonDependencies {

  public final d9.a_2<CheckDataSource> dispatchers;

  public final d9.a_2<PickupPointState> resources;

  public final d9.a_2<UserDataSource> profileProvider;

  /**
   * The parameters arrive as resources, profile, dispatchers, which is also the order
   * PersonFactoryImpl passes them on.
   */
  public PersonDependencies(L8.g_2 resourcesArg,
      PersonProviders.UserDataSourceProvider profileProviderArg,
      PersonProviders.CheckDataSourceProvider dispatchersArg) {
    resources = resourcesArg;
    profileProvider = profileProviderArg;
    dispatchers = dispatchersArg;
  }
}
