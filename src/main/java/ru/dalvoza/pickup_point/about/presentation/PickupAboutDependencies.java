/*
 * Holds the four providers PickupAboutFactoryImpl reads when it builds an
 * AboutPickupPointViewModelImpl: the store factory, a DistanceFormatter, a Context and
 * RxSchedulers.
 */
package ru.dalvoza.pickup_point.about.presentation;

import android.content.Context;

import pickupdi.PickupProviders;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.pickup_point.about.domain.AboutPickupPointStoreFactory;
import ru.dalvoza.pickup_point.about.domain.DependencyProvider;
import ru.dalvoza.util.DistanceFormatter;
import ru.dalvoza.util.DistanceFormatterProvider;

public final class PickupAboutDependencies {

  public final javax.inject.Provider<Context> context;

  public final javax.inject.Provider<AboutPickupPointStoreFactory> interactor;

  public final javax.inject.Provider<RxSchedulers> rxScheduler;

  public final javax.inject.Provider<DistanceFormatter> utils;

  public PickupAboutDependencies(DependencyProvider interactorArg,
      PickupProviders.ContextProvider contextArg,
      PickupProviders.RxSchedulersProvider rxSchedulerArg) {
    // The DependencyProvider is cast to a raw Provider, so its AboutPickupPointStoreFactory type
    // is not checked here.
    interactor = (javax.inject.Provider) interactorArg;
    // The formatter provider is not a constructor argument; it is always
    // DistanceFormatterProvider.INSTANCE.
    utils = DistanceFormatterProvider.INSTANCE;
    context = contextArg;
    rxScheduler = rxSchedulerArg;
  }
}
