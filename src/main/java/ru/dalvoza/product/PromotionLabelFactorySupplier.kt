/*
 * Dagger provider that builds a new PromotionLabelFactory on every get() call.
 */
package ru.dalvoza.product

import dagger.internal.Factory

object PromotionLabelFactorySupplier : Factory<PromotionLabelFactory> {

    override fun get(): PromotionLabelFactory {
        return PromotionLabelFactory()
    }
}
