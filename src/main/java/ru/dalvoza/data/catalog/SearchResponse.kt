/*
 * Search result holding categories, products and an optional product_count. The two lists are
 * lateinit and throw if they are read before decoding.
 */
package ru.dalvoza.data.catalog

import json.JsonField

class SearchResponse {
    @JsonField("categories")
    lateinit var categories: List<ProductCategoryResponse>
        private set

    @JsonField("product_count")
    var productQuantity: Int? = null
        private set

    @JsonField("products")
    lateinit var products: List<ProductResponse>
        private set
}
