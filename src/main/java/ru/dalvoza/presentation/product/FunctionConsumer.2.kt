/*
 * Adapts a one-argument Kotlin function to ValueConsumer, passing each accepted value on
 * unchanged.
 */
package ru.dalvoza.presentation.product

import reactive.ValueConsumer
import kotlin.jvm.functions.Function1

internal class FunctionConsumer(private val consumer: Function1<Any?, Unit>) : ValueConsumer {
    override fun accept(value: Any?) {
        consumer.invoke(value)
    }
}
