// Stand-in for a class that the minifier put in Play Core's package (com.google.android.play.core.assetpacks) under an
// obfuscated name: the providers of what the delivery confirmation's store factory is built from (the store factory,
// the order data source and the order data holder), which callers hand over and read back on each call.
package com.google.android.play.core.assetpacks;

public final class ConfirmDeliveryStoreProviders {
    public final Object storeFactoryProvider;
    public final Object orderDataSourceProvider;
    public final Object orderDataHolderProvider;

    public ConfirmDeliveryStoreProviders(Object storeFactoryProvider, Object orderDataSourceProvider, Object orderDataHolderProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.orderDataSourceProvider = orderDataSourceProvider;
        this.orderDataHolderProvider = orderDataHolderProvider;
    }
}
