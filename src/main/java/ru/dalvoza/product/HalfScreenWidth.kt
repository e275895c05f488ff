package ru.dalvoza.product

import android.content.Context
import kotlin.jvm.internal.Lambda
import ru.dalvoza.presentation.base.extension.screenWidth

/**
 * Computes half of the screen width for the given context.
 */
internal class HalfScreenWidth(private val context: Context) : Lambda<Int>(0), () -> Int {

    /**
     * Integer division rounds down, so a width of 1081 gives 540.
     */
    override fun invoke(): Int = screenWidth(context) / 2
}
