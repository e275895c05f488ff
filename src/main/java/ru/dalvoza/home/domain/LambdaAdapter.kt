package ru.dalvoza.home.domain

class LambdaAdapter(
    private val transform: (Any?) -> Any?
) : T8.f_2, T8.e_2 {

    /**
     * A non-null result that is not a List throws ClassCastException.
     */
    override fun apply(value: Any?): List<Any?>? = transform(value) as List<Any?>?

    override fun c(value: Any?) { transform(value) }
}
