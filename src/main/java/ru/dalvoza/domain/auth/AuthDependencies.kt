package ru.dalvoza.domain.auth

import io.reactivex.functions.Function as f_2
import kotlin.Function1 as l_2
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

class AuthDependencies(
    val catalogDataSource: CatalogDataSource,
    val cartDataSource: CartDataSource,
) {
    /**
     * Adapts an l_2 function to f_2 by forwarding apply straight to invoke, with untyped input and
     * result.
     */
    class MappingFunction(
        private val function: l_2<Any?, Any?>
    ) : f_2<Any?, Any?> {
        override fun apply(any: Any?): Any? {
            return function.invoke(any)
        }
    }
}
