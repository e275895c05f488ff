/*
 * Gson-mapped cart entry holding an id, an optional barcode, a count, an optional size and the
 * product it refers to, all kept in private mutable fields.
 */
package app.barcode2

import ru.dalvoza.data.catalog.ProductResponse

internal class CartLine(
        @com.google.gson.annotations.SerializedName("id")            private var id: String,
        @com.google.gson.annotations.SerializedName("barcode")       private var barcode: String?,
        @com.google.gson.annotations.SerializedName("count")         private var count: Int,
        @com.google.gson.annotations.SerializedName("size")          private var size: String?,
        @com.google.gson.annotations.SerializedName("product")       private var product: ProductResponse
) {}
