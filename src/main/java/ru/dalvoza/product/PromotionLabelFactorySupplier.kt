package ru.dalvoza.product

import dagger.internal.Factory as c_2

/**
 * Every get() builds a new factory. Nothing is cached or shared.
 */
object PromotionLabelFactorySupplier : c_2<PromotionLabelFactory> {

    override fun get(): PromotionLabelFactory {
        return PromotionLabelFactory()
    }
}
