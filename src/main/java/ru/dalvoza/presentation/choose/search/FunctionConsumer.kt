/*
 * Adapts a plain lambda to ValueConsumer by passing each accepted value straight to it.
 */
package ru.dalvoza.presentation.choose.search

import reactive.ValueConsumer

class FunctionConsumer(
    private val callback: (Any?) -> Unit
) : ValueConsumer
{
    override fun accept(value: Any?) { callback(value) }
}
