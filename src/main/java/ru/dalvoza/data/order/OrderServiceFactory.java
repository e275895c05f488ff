/*
 * Builds one of three repositories, chosen by serviceIndex, from three positional providers. Index
 * 0 gives a CustomerPaymentRepository, 1 gives an EmployeeProfileRepository, and any other value
 * gives a ShipmentRepository. A new instance is made on each get().
 */
package ru.dalvoza.data.order;

import app.profile.ProfileApi;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.network.Network;
import shipment.ChatStore;
import shipment.ShipmentRepository;

public final class OrderServiceFactory implements dagger.internal.Factory {

    // Selects which binding this factory provides.
    public final int serviceIndex;

    public final javax.inject.Provider firstProvider;

    public final javax.inject.Provider secondProvider;

    public final javax.inject.Provider thirdProvider;

    public OrderServiceFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int i) {
        this.serviceIndex = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // The providers are untyped, so what each slot must supply depends on the index. For 1,
        // the first slot gives RxSchedulers and the second Network, which is the reverse of the
        // order used by 0 and the default branch.
        switch (this.serviceIndex) {
            case 0:
                return new CustomerPaymentRepository((Network) firstProvider.get(), (PaymentApi) secondProvider.get(), (RxSchedulers) thirdProvider.get());
            case 1:
                return new ru.dalvoza.data.profile.employee.EmployeeProfileRepository((RxSchedulers) firstProvider.get(), (Network) secondProvider.get(), (ProfileApi) thirdProvider.get());
            default:
                return new ShipmentRepository((Network) firstProvider.get(), (ChatStore) secondProvider.get(), (RxSchedulers) thirdProvider.get());
        }
    }
}
