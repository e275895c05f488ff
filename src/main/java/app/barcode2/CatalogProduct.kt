/*
 * Gson-mapped pair of a product id and an optional size.
 */
package app.barcode2

internal data class CatalogProduct(
        @com.google.gson.annotations.SerializedName("productId")     val productId: String,
        @com.google.gson.annotations.SerializedName("size")          val size: String?
) {}
