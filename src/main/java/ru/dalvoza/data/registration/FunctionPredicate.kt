/*
 * Adapts a Kotlin function into a java.util.function.Predicate whose test returns that function's
 * result.
 */
package ru.dalvoza.data.registration

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean): Predicate<T> {

  override fun test(value: T) = function(value)
}
