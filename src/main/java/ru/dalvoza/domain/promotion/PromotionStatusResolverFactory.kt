/*
 * A single stateless Dagger factory object that returns a new PromotionStatusResolver on every get
 * call.
 */
package ru.dalvoza.domain.promotion

import dagger.internal.Factory

object PromotionStatusResolverFactory : Factory<PromotionStatusResolver> {

    override fun get(): PromotionStatusResolver =
        PromotionStatusResolver()
}
