/*
 * Dagger factory that assembles an AddressChooseMapStore from six providers. The constructor only
 * stores the providers. Each get() resolves all six in field order and passes them to a new store,
 * so each call returns a fresh store even when a provider hands back a shared dependency.
 */
package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator;
import ru.dalvoza.domain.address.choose.AddressHolder;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.geocoder.domain.ReverseGeocode;
import ru.dalvoza.location.domain.GetCurrentAddress;

public final class AddressChooseMapStoreFactory implements dagger.internal.Factory<AddressChooseMapStore> {

    public final javax.inject.Provider<AddressChooseEventsMediator> mediator;

    public final javax.inject.Provider<ReverseGeocode> geocoder;

    public final javax.inject.Provider<GetCurrentAddress> locationSource;

    public final javax.inject.Provider<AddressHolder> addressHolder;

    public final javax.inject.Provider<MapOptionsProvider> mapOptions;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    /**
     * All six arguments are raw dagger.internal.Provider, so each one's value type is checked only
     * when get() assigns its result to a typed local.
     */
    public AddressChooseMapStoreFactory(dagger.internal.Provider mediator,
                                        dagger.internal.Provider geocoder,
                                        dagger.internal.Provider locationSource,
                                        dagger.internal.Provider addressHolder,
                                        dagger.internal.Provider mapOptions,
                                        dagger.internal.Provider rxScheduler) {
        this.mediator = mediator;
        this.geocoder = geocoder;
        this.locationSource = locationSource;
        this.addressHolder = addressHolder;
        this.mapOptions = mapOptions;
        this.rxScheduler = rxScheduler;
    }

    @Override
    public final AddressChooseMapStore get() {
        AddressChooseEventsMediator mediator = this.mediator.get();
        ReverseGeocode geocoder = this.geocoder.get();
        GetCurrentAddress locationSource = this.locationSource.get();
        AddressHolder addressHolder = this.addressHolder.get();
        MapOptionsProvider mapOptions = this.mapOptions.get();
        RxSchedulers rxScheduler = this.rxScheduler.get();
        // Order here matches the store constructor: mediator, reverse geocoder, current address
        // source, address holder, map options, schedulers.
        return new AddressChooseMapStore(mediator, geocoder, locationSource, addressHolder, mapOptions, rxScheduler);
    }

}
