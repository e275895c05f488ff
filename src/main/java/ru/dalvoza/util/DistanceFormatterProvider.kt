/*
 * A Dagger factory that builds a new DistanceFormatter on every get call.
 */
package ru.dalvoza.util

object DistanceFormatterProvider : dagger.internal.Factory<DistanceFormatter> {

    override fun get(): DistanceFormatter = DistanceFormatter()

}
