package ru.dalvoza.design

import dagger.internal.Factory as c_2

object NumberFormatterProvider : c_2<NumberFormatter> {

    /**
     * Returns a new NumberFormatter on every call, so no instance is shared between callers.
     */
    override fun get(): NumberFormatter {
        return NumberFormatter()
    }

}
