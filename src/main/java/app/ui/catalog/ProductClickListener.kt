/*
 * Callback that receives the Product that was clicked.
 */
package app.ui.catalog

import ru.dalvoza.domain.catalog.Product

interface ProductClickListener {
    fun onClick(product: Product)
}
