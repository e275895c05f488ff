/*
 * Dagger factory that builds a new NumberFormatter on every get call.
 */
package ru.dalvoza.design

import dagger.internal.Factory

object NumberFormatterProvider : Factory<NumberFormatter> {

    override fun get(): NumberFormatter {
        return NumberFormatter()
    }

}
