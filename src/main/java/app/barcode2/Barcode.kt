/*
 * Gson-mapped record pairing a barcode string with a product id and an optional size.
 */
package app.barcode2

internal data class Barcode(
        @com.google.gson.annotations.SerializedName("barcode")       val barcode: String,
        @com.google.gson.annotations.SerializedName("productId")     val productId: String,
        @com.google.gson.annotations.SerializedName("size")          val size: String?
) {}
