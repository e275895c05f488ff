/*
 * Hands out an AttachmentStoreFactory built around a StoreFactory taken from the injected holder.
 * Every getStoreFactory call builds a new store factory.
 */
package ru.dalvoza.presentation.product.attachments.domain;

import A3.x_2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AttachmentsDomainFactory implements AttachmentStoreFactory.StoreFactoryProvider {
    public final x_2 dependencies;

    public AttachmentsDomainFactory(x_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AttachmentStoreFactory getStoreFactory() {
        // dependencies.a is cast to javax.inject.Provider and its result to StoreFactory. A value
        // of either other type throws ClassCastException.
        StoreFactory pickupPointState =
            (StoreFactory) ((javax.inject.Provider) dependencies.a).get();
        return new AttachmentStoreFactory(pickupPointState);
    }
}
