/*
 * Builds referral links from the host emitted by GetWebHost. createLink passes the host through
 * any builder, categoryString assembles a catalog query URL, and cart builds a typed description
 * for a direct cart link. Nothing is built until the returned Single is subscribed.
 */
package ru.dalvoza.presentation.referral

import io.reactivex.Single
import referral.ReferralLinkDescription
import referral.StringValue
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.referral.ReferralLinkResourceType

class ReferralLinkFactory(val getWebHost: GetWebHost) {

    /**
     * Generic entry point that cart uses, so that every builder gets the same host lookup.
     */
    fun <T> createLink(buildUrl: (host: String) -> T): Single<T> =
        getWebHost()
            .map { buildUrl(it) }


    fun categoryString(
        categoryId: String,
        segments: Set<String>,
        sort: ProductsSort
    ): Single<String> =
        getWebHost()
            .map { host: String ->
                StringBuilder("https://$host/catalog/").apply {
                    append("?category=$categoryId")
                    segments.forEach {
                        append("&segment=$it")
                    }
                    append("&sort=${sort.toQuery()}")
                }.toString()
            }


    fun cart(
        productId: String,
        chosenProductSize: String?,
        barcode: String,
        outlet: String?
    ): Single<ReferralLinkDescription> =
        createLink { host ->
            ReferralLinkDescription(
                resource = "https://$host/cart/direct/",
                type = ReferralLinkResourceType.CART,
                content = sequence {
                    // Size and outlet are added only when non-null. All four keys differ, so toMap
                    // drops no entry.
                    chosenProductSize?.let {
                        yield("size" to StringValue(it))
                    }
                    yield("product" to StringValue(productId))
                    yield("barcode" to StringValue(barcode))
                    outlet?.let {
                        yield("outlet" to StringValue(it))
                    }
                }.toMap(),
                metadata = null
            )
        }

}
