package app.barcode2

import ru.dalvoza.data.catalog.ProductResponse

/**
 * All fields are private vars with no accessors declared here.
 */
internal class CartLine(
        @I7.b_2("id")            private var id: String,
        @I7.b_2("barcode")       private var barcode: String?,
        @I7.b_2("count")         private var count: Int,
        @I7.b_2("size")          private var size: String?,
        @I7.b_2("product")       private var product: ProductResponse
) {}
