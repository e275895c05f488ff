/*
 * A Factory whose kind picks which object get() builds from the stored provider, with a new
 * instance on each call. Kinds 0 and 2 need a Context provider, and kinds 1 and 3 an
 * AnalyticsTracker provider. Any other kind needs a modules.Module and yields a Placeholder. A
 * provider of the wrong type fails with ClassCastException only when get() runs.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.content.Context
import di.Factory
import injection.Provider
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartAnalytics
import ru.dalvoza.person.presentation.EditPersonEnvironment
import ru.dalvoza.presentation.product.ProductAnalytics
import ru.dalvoza.ui.Placeholder

class ComponentProvider(
  val provider: Any,
  val kind: Int,
) : Factory {
  override fun get(): Any? {
    return when (kind) {
      0 -> CodeScannerContainer((provider as Provider<Context>).get())
      1 -> AddProductToCartAnalytics((provider as Provider<ru.dalvoza.analytics.AnalyticsTracker>).get())
      2 -> EditPersonEnvironment((provider as Provider<Context>).get())
      3 -> ProductAnalytics((provider as Provider<ru.dalvoza.analytics.AnalyticsTracker>).get())
      else -> {
        (provider as modules.Module).javaClass
        Placeholder()
      }
    }
  }
}
