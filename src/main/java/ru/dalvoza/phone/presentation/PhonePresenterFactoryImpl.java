/*
 * Builds an EditPhoneComponent for one host and phone string, calling get() on both providers each
 * time.
 */
package ru.dalvoza.phone.presentation;

import app.component.ComponentHost;

public final class PhonePresenterFactoryImpl implements EditPhoneComponent.Factory {

  private final PhonePresenterFactory dependencies;

  public PhonePresenterFactoryImpl(PhonePresenterFactory dependenciesArg) {
    dependencies = dependenciesArg;
  }

  @Override
  public EditPhoneComponent create(ComponentHost componentContextArg,
      String phoneArg) {
    // Unlike the other create methods here, this one passes the phone string before the host.
    return new EditPhoneComponent(dependencies.interactorFactory.get(), dependencies.router.get(),
        phoneArg, componentContextArg);
  }
}
