package app.barcode2

/**
 * Data class, so entries with equal barcode, productId and size compare equal.
 */
internal data class Barcode(
        @I7.b_2("barcode")       val barcode: String,
        @I7.b_2("productId")     val productId: String,
        @I7.b_2("size")          val size: String?
) {}
