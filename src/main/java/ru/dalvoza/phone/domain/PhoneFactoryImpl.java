/*
 * Creates an EditPhoneStoreFactory for one phone string, taking its StoreFactory on each call from
 * the provider held in field a of the given B0_2.
 */
package ru.dalvoza.phone.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import com.google.android.play.core.assetpacks.B0_2;

public final class PhoneFactoryImpl implements EditPhoneStoreFactory.Factory {

  private final B0_2 factoryHolder;

  public PhoneFactoryImpl(B0_2 factoryHolderArg) {
    factoryHolder = factoryHolderArg;
  }

  @Override
  public EditPhoneStoreFactory create(String phoneArg) {
    // Field a is cast to a raw Provider and its result to StoreFactory; a value of another type
    // throws ClassCastException here.
    StoreFactory state = (StoreFactory) ((javax.inject.Provider) factoryHolder.a).get();
    return new EditPhoneStoreFactory(state, phoneArg);
  }
}
