package ru.dalvoza.presentation.product.attachments.presentation;

import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory;

public final class AttachmentsPresenterDependencies {
    public final d9.a_2<AttachmentStoreFactory.StoreFactoryProvider> domainFactoryProvider;

    /**
     * The resolver is stored directly in the typed field, so it must itself provide
     * StoreFactoryProvider.
     */
    public AttachmentsPresenterDependencies(L8.d_2 dependencyResolver) {
        this.domainFactoryProvider = dependencyResolver;
    }
}
