package ru.dalvoza.domain.auth

import reactive.ValueConsumer

/** Consumer implementation wrapping Kotlin [Function].  */
internal class FunctionConsumer(private val function: (Any?) -> Unit) : ValueConsumer {
	/**
	 * Passes every value, null included, straight to the wrapped function.
	 */
	override fun accept(value: Any?) {
		function(value)
	}
}
