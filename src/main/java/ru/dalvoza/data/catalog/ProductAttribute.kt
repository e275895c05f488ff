/*
 * Gson fills name and values through reflection; values comes from the JSON key value as
 * List<Any>, so the element types follow the JSON.
 */
package ru.dalvoza.data.catalog

/** Объектное представление свойства продукта. */
class ProductAttribute {

    @com.google.gson.annotations.SerializedName("name")
    lateinit var name: String
        private set

    @com.google.gson.annotations.SerializedName("value")
    lateinit var values: List<Any>
        private set
}
