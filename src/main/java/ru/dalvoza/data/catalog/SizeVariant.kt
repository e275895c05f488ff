package ru.dalvoza.data.catalog

class SizeVariant {

    @I7.b_2("properties")
    var properties: List<ProductValuesResponse>? = null
        private set

    /**
     * Size prices are already numbers and are passed to ProductSize unchanged, nulls included.
     */
    @I7.b_2("price")
    var price: Double? = null
        private set

    @I7.b_2("old_price")
    var oldPrice: Double? = null
        private set

    @I7.b_2("online_price")
    var onlinePrice: Double? = null
        private set

    @I7.b_2("size")
    lateinit var size: String
        private set
}
