package ru.dalvoza.domain.catalog.sort

/**
 * The order of a product list, written in links and requests as its query value.
 */
enum class ProductsSort(private val query: String) {
    POPULAR("popular"),
    INCREASE_PRICE("price"),
    DECREASE_PRICE("-price"),
    LAST_VIEWED("last_viewed");

    fun toQuery(): String = query

    companion object {

        /**
         * The sort whose query value is given; null for a missing or unknown value.
         */
        fun parse(query: String?): ProductsSort? = values().firstOrNull { it.query == query }

        fun fromString(query: String?): ProductsSort? = parse(query)
    }
}
