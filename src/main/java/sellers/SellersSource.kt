package sellers

import io.reactivex.internal.operators.maybe.MaybeSubscribeOn

interface SellersSource {
    /**
     * The Maybe may complete empty, and the emitted value may itself be null.
     */
    fun load(): MaybeSubscribeOn<Sellers?>
}
