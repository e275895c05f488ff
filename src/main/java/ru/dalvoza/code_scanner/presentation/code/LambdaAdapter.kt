/*
 * Lets one Kotlin function serve as a Predicate, as a Mapper to ReactiveValue, or as a
 * ValueConsumer, calling it once per call.
 */
package ru.dalvoza.code_scanner.presentation.code

import kotlin.Function1
import app.reactive.ReactiveValue
import operators.Mapper
import operators.Predicate
import operators.ValueConsumer

class LambdaAdapter(
  val callback: Function1<Any?, Any?>,
) : Predicate<Any?>, Mapper<Any?, ReactiveValue>, ValueConsumer<Any?> {
  override fun apply(value: Any?): ReactiveValue = callback(value) as ReactiveValue

  override fun accept(value: Any?) {
    callback(value)
  }

  /**
   * A null or non-Boolean result throws here, as a non-ReactiveValue result does in apply.
   */
  override fun test(value: Any?): Boolean = callback(value) as Boolean
}
