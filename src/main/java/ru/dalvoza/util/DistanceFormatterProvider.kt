package ru.dalvoza.util

object DistanceFormatterProvider : L8.c_2<DistanceFormatter> {

    /**
     * Returns a new formatter on every call; nothing is cached.
     */
    override fun get(): DistanceFormatter = DistanceFormatter()

}
