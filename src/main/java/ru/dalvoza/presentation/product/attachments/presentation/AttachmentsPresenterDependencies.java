/*
 * Holds one provider of attachment StoreFactoryProvider objects. The dagger Factory passed in is
 * stored directly, so it serves every get.
 */
package ru.dalvoza.presentation.product.attachments.presentation;

import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory;

public final class AttachmentsPresenterDependencies {
    public final javax.inject.Provider<AttachmentStoreFactory.StoreFactoryProvider> domainFactoryProvider;

    public AttachmentsPresenterDependencies(dagger.internal.Factory dependencyResolver) {
        this.domainFactoryProvider = dependencyResolver;
    }
}
