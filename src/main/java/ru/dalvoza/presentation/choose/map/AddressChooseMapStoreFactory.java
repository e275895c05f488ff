package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator;
import ru.dalvoza.domain.address.choose.AddressHolder;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.geocoder.domain.ReverseGeocode;
import ru.dalvoza.location.domain.GetCurrentAddress;

public final class AddressChooseMapStoreFactory implements L8.c_2 {

    public final d9.a_2<AddressChooseEventsMediator> mediator;

    public final d9.a_2<ReverseGeocode> geocoder;

    public final d9.a_2<GetCurrentAddress> locationSource;

    public final d9.a_2<AddressHolder> addressHolder;

    public final d9.a_2<MapOptionsProvider> mapOptions;

    public final d9.a_2<RxSchedulers> rxScheduler;

    /**
     * Six providers in the same order as the store constructor's arguments; each is stored
     * unchanged.
     */
    public AddressChooseMapStoreFactory(L8.g_2 mediator,
                                        L8.g_2 geocoder,
                                        L8.g_2 locationSource,
                                        L8.g_2 addressHolder,
                                        L8.g_2 mapOptions,
                                        L8.g_2 rxScheduler) {
        this.mediator = mediator;
        this.geocoder = geocoder;
        this.locationSource = locationSource;
        this.addressHolder = addressHolder;
        this.mapOptions = mapOptions;
        this.rxScheduler = rxScheduler;
    }

    @Override
    public final Object get() {
        // Every call pulls all six dependencies and returns a new AddressChooseMapStore, so two
        // calls yield two separate stores.
        AddressChooseEventsMediator mediator = this.mediator.get();
        ReverseGeocode geocoder = this.geocoder.get();
        GetCurrentAddress locationSource = this.locationSource.get();
        AddressHolder addressHolder = this.addressHolder.get();
        MapOptionsProvider mapOptions = this.mapOptions.get();
        RxSchedulers rxScheduler = this.rxScheduler.get();
        // Argument order must follow the AddressChooseMapStore constructor; geocoder and
        // locationSource sit between mediator and addressHolder.
        return new AddressChooseMapStore(mediator, geocoder, locationSource, addressHolder, mapOptions, rxScheduler);
    }

}
