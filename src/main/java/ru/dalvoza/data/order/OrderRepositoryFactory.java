/*
 * Builds order-related repositories for the customer and employee sides from up to seven
 * providers. The public constructors fix both the index and how many providers are kept. The
 * seven-argument form always yields index 0. The four-argument form keeps three providers and
 * leaves the other four null, so it only suits indexes 1 and 2. The field names and types describe
 * the customer layout, and the employee branches reuse the first three slots for other types.
 */
package ru.dalvoza.data.order;

import android.content.SharedPreferences;

import retrofit2.Retrofit;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.domain.cart.CartDataSource;

/**
 * Creates a fresh repository on each get(): index picks which. Each dependency is fetched from its
 * provider at that moment.
 */
public final class OrderRepositoryFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public final javax.inject.Provider<Network> apiProvider;

    public final javax.inject.Provider<OrderApi> retrofitProvider;

    public final javax.inject.Provider<RxSchedulers> executorProvider;

    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public final javax.inject.Provider<CartDataSource> cartProvider;

    public final javax.inject.Provider<PopulateListShopFromCache> sessionProvider;

    // 0 for the customer's OrderRepository; 1 and 2 for the employee's orders and returns.
    public final int index;

    /**
     * Seven-provider form for OrderRepository. The index is fixed at 0, so get() always takes the
     * default branch.
     */
    public OrderRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider apiProvider, dagger.internal.Provider retrofitProvider, dagger.internal.Provider executorProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider cartProvider, dagger.internal.Provider sessionProvider) {
        this(rxProvider, apiProvider, retrofitProvider, executorProvider, preferencesProvider, cartProvider, sessionProvider, 0);
    }

    /**
     * Callers must pass 1 or 2 here, because the other four providers are null and the default
     * branch would call get() on them and throw a NullPointerException.
     */
    public OrderRepositoryFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int index) {
        this(firstProvider, secondProvider, thirdProvider, null, null, null, null, index);
    }

    /**
     * Both public constructors delegate here, and each provider is stored as given, nulls
     * included.
     */
    private OrderRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider apiProvider, dagger.internal.Provider retrofitProvider, dagger.internal.Provider executorProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider cartProvider, dagger.internal.Provider sessionProvider, int index) {
        this.index = index;
        this.rxProvider = rxProvider;
        this.apiProvider = apiProvider;
        this.retrofitProvider = retrofitProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.cartProvider = cartProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Cases 1 and 2 cast through raw Provider because the field generics name the customer
        // types while these branches read other types from the same slots.
        switch (this.index) {
            case 1:
                // The three providers give RxSchedulers, Network and OrderApi, in that order.
                return new EmployeeOrderRepository((RxSchedulers) ((javax.inject.Provider) rxProvider).get(), apiProvider.get(), retrofitProvider.get());
            case 2:
                // Here they give Network, the returns API's Retrofit and RxSchedulers.
                return new EmployeeReturnsRepository((Network) ((javax.inject.Provider) rxProvider).get(), (Retrofit) ((javax.inject.Provider) apiProvider).get(), (RxSchedulers) ((javax.inject.Provider) retrofitProvider).get());
            default:
                // Reached for index 0 and for any index other than 1 or 2, such as 5. This branch
                // needs all seven providers to be non-null.
                return new OrderRepository(rxProvider.get(), apiProvider.get(), retrofitProvider.get(), executorProvider.get(), preferencesProvider.get(), cartProvider.get(), sessionProvider.get());
        }
    }
}
