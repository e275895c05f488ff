package sellers

import io.reactivex.internal.operators.maybe.MaybeSubscribeOn

interface SellersSource {
    /**
     * The Maybe may complete empty.
     */
    fun load(): MaybeSubscribeOn<String>
}
