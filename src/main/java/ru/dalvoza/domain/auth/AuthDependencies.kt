package ru.dalvoza.domain.auth

import io.reactivex.functions.Function
import kotlin.Function1
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

class AuthDependencies(
    val catalogDataSource: CatalogDataSource,
    val cartDataSource: CartDataSource,
) {
    /**
     * Adapts a Function1 function to Function by forwarding apply straight to invoke, with untyped input and
     * result.
     */
    class MappingFunction(
        private val function: Function1<Any?, Any?>
    ) : Function<Any?, Any?> {
        override fun apply(any: Any?): Any? {
            return function.invoke(any)
        }
    }
}
