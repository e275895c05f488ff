/*
 * Wraps the grouped product attributes decoded from the values key.
 */
package ru.dalvoza.data.catalog

import json.JsonField

class ProductValuesResponse {
    @JsonField("values")
    lateinit var values: List<List<ProductAttribute>>
        private set
}
