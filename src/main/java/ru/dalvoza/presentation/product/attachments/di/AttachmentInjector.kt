/*
 * Builds the attachment sheet's dependency chain on the first read of component. A
 * DefaultStoreFactory is wrapped in an AttachmentStoreFactory, which is exposed through a
 * StoreFactoryProvider and passed to AttachmentsPresenterFactory. Callers receive that presenter
 * factory as DefaultAttachmentComponent.Factory.
 */
package ru.dalvoza.presentation.product.attachments.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory
import ru.dalvoza.presentation.product.attachments.presentation.AttachmentsPresenterDependencies
import ru.dalvoza.presentation.product.attachments.presentation.AttachmentsPresenterFactory
import ru.dalvoza.presentation.product.attachments.presentation.DefaultAttachmentComponent

/**
 * Graph of the product attachments sheet. It needs only an MVIKotlin store factory; the
 * attachments it lists are passed in per sheet.
 */
internal object AttachmentInjector {

    class Component(storeFactoryProvider: AttachmentStoreFactory.StoreFactoryProvider) {

        /**
         * InstanceFactory wraps the provider as a Dagger provider that hands back this same
         * provider instance.
         */
        private val presenterFactory = AttachmentsPresenterFactory(
            AttachmentsPresenterDependencies(InstanceFactory.create(storeFactoryProvider))
        )

        fun attachmentComponentFactory(): DefaultAttachmentComponent.Factory = presenterFactory
    }

    /**
     * The lazy delegate uses its default synchronized mode, so concurrent first reads still build
     * one Component, and every later read returns that Component.
     */
    val component: Component by lazy {
        val storeFactory = AttachmentStoreFactory(DefaultStoreFactory())
        Component(object : AttachmentStoreFactory.StoreFactoryProvider {
            // Every call returns the one factory created above.
            override fun getStoreFactory(): AttachmentStoreFactory = storeFactory
        })
    }
}
