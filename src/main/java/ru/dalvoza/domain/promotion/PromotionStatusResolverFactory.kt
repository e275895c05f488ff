package ru.dalvoza.domain.promotion

import dagger.internal.Factory as c_2

object PromotionStatusResolverFactory : c_2<PromotionStatusResolver> {

    /**
     * Builds a fresh resolver per call; the resolver keeps no state.
     */
    override fun get(): PromotionStatusResolver =
        PromotionStatusResolver()
}
