/*
 * Builds an AboutPickupPointViewModelImpl for one pickup point, calling get() on all four
 * PickupAboutDependencies providers each time and passing the caller's arguments through
 * unchanged.
 */
package ru.dalvoza.pickup_point.about.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import geo.GeoPoint;

import java.util.List;

import ru.dalvoza.domain.pickup_point.ShortPickupPoint;

public final class PickupAboutFactoryImpl implements AboutPickupPointViewModelImpl.Factory {

  private final PickupAboutDependencies dependencies;

  public PickupAboutFactoryImpl(PickupAboutDependencies dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public AboutPickupPointViewModelImpl create(ShortPickupPoint paramsArg,
      GeoPoint locationArg, boolean hasCodeScannerArg,
      List associativeShopsArg,
      InstanceKeeper componentContextArg) {
    // Provider values come first as interactor, formatter, context, schedulers; then the point,
    // location, scanner flag, associated shops list and InstanceKeeper, in the order create
    // received them.
    return new AboutPickupPointViewModelImpl(dependencies.interactor.get(),
        dependencies.utils.get(), dependencies.context.get(), dependencies.rxScheduler.get(),
        paramsArg, locationArg, hasCodeScannerArg, associativeShopsArg, componentContextArg);
  }
}
