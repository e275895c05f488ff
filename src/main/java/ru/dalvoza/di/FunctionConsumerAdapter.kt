/*
 * Adapts one function to both ValueConsumer and Mapper: apply casts the result to PromoDetails,
 * failing if it is anything else, and accept discards the result.
 */
package ru.dalvoza.di

import reactive.Mapper
import reactive.ValueConsumer
import viewmapping.PromoDetails

internal class FunctionConsumerAdapter(private val function: (Any?) -> Any?) : ValueConsumer, Mapper {
    override fun apply(t: Any): PromoDetails = function(t) as PromoDetails
    override fun accept(t: Any?): Unit = function(t).let {}
}
