/*
 * Provider implementations over the common data component. Each keeps only the component and
 * delegates to it on every get(). Three ask api with an API interface's class; the storage
 * provider calls storage() instead. Nothing is cached here, so whether repeated gets return one
 * instance depends on the component.
 */
package app.di5;

import ru.dalvoza.data.addresses.AddressesApi;
import ru.dalvoza.data.cart.CartApi;
import ru.dalvoza.data.di.common.CommonDataComponent;
import ru.dalvoza.data.promotion.PromotionApi;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * The data component's providers that the repository factories (addresses, cart, promotion) take: each reads its
 * API or the key-value storage from the common data component.
 */
public final class DataComponentProviders {

    /**
     * Built with the component that is shared with the other providers, which it never replaces.
     */
    public static final class AddressesApiProvider implements javax.inject.Provider<AddressesApi> {
        private final CommonDataComponent component;

        public AddressesApiProvider(CommonDataComponent component) {
            this.component = component;
        }

        @Override
        public AddressesApi get() {
            // The class literal picks which API interface the component returns.
            return component.api(AddressesApi.class);
        }
    }

    public static final class CartApiProvider implements javax.inject.Provider<CartApi> {
        private final CommonDataComponent component;

        public CartApiProvider(CommonDataComponent component) {
            this.component = component;
        }

        @Override
        public CartApi get() {
            // Same pattern as the addresses provider, for the cart API.
            return component.api(CartApi.class);
        }
    }

    public static final class PromotionApiProvider implements javax.inject.Provider<PromotionApi> {
        private final CommonDataComponent component;

        public PromotionApiProvider(CommonDataComponent component) {
            this.component = component;
        }

        @Override
        public PromotionApi get() {
            // Same pattern, for the promotion API.
            return component.api(PromotionApi.class);
        }
    }

    public static final class FileStorageProvider implements javax.inject.Provider<KeyValueStorage> {
        private final CommonDataComponent component;

        public FileStorageProvider(CommonDataComponent component) {
            this.component = component;
        }

        @Override
        public KeyValueStorage get() {
            // Unlike the others, it reads the component's key-value storage, not an API.
            return component.storage();
        }
    }
}
