/*
 * Callback that receives a Product together with a Float value.
 */
package app.ui.catalog

import ru.dalvoza.domain.catalog.Product

interface ProductFloatListener {
    fun onFloat(product: Product, value: Float)
}
