/*
 * Creates a DefaultAttachmentComponent for a given attachment list and InstanceKeeper. It takes
 * the store-factory provider from the shared AttachmentsPresenterDependencies at every create
 * call.
 */
package ru.dalvoza.presentation.product.attachments.presentation;

import java.util.List;

import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory;

public final class AttachmentsPresenterFactory implements DefaultAttachmentComponent.Factory {
    public final AttachmentsPresenterDependencies dependencies;

    public AttachmentsPresenterFactory(AttachmentsPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DefaultAttachmentComponent create(List attachments, com.arkivanov.essenty.instancekeeper.InstanceKeeper instanceKeeper) {
        // Queried on every create, so each component receives whatever the dagger factory returns
        // at that moment rather than a value cached here.
        AttachmentStoreFactory.StoreFactoryProvider storeFactoryProvider =
            this.dependencies.domainFactoryProvider.get();
        return new DefaultAttachmentComponent(storeFactoryProvider, attachments, instanceKeeper);
    }
}
