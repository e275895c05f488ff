package app.barcode2

/**
 * Compared by productId and size, where a null size equals only another null size.
 */
internal data class CatalogProduct(
        @I7.b_2("productId")     val productId: String,
        @I7.b_2("size")          val size: String?
) {}
