package ru.dalvoza.presentation.product.attachments.domain;

import A3.x_2;

import t3.f_2;

public final class AttachmentsDomainFactory implements AttachmentStoreFactory.StoreFactoryProvider {
    public final x_2 dependencies;

    public AttachmentsDomainFactory(x_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AttachmentStoreFactory getStoreFactory() {
        f_2 pickupPointState =
            (f_2) ((d9.a_2) dependencies.a).get();
        return new AttachmentStoreFactory(pickupPointState);
    }
}
