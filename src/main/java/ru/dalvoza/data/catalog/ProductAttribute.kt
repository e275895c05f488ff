package ru.dalvoza.data.catalog

/** Объектное представление свойства продукта. */
class ProductAttribute {

    @I7.b_2("name")
    lateinit var name: String
        private set

    /**
     * The key is "value", but it holds a list of untyped values.
     */
    @I7.b_2("value")
    lateinit var values: List<Any>
        private set
}
