/*
 * Callable whose kind picks the result: 0 returns the repository's barcode product list, and any
 * other kind returns the provider's remote config.
 */
package app.barcode2

import java.util.concurrent.Callable
import ru.dalvoza.data.check.CheckRepository
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider

internal class LoadProductsCallable(
        private val target: Any,
        private val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        // Target is cast to the type the kind expects, so a mismatched pair fails with
        // ClassCastException.
        when (kind) {
            0 -> {
                val collection = (target as CheckRepository).barcodeProductCollection
                return collection.products
            }
            else -> {
                val provider = target as FirebaseRemoteConfigProvider
                return provider.getRemoteConfig()
            }
        }
    }
}
