package ru.dalvoza.presentation.base

import android.content.Context
import androidx.annotation.StringRes

/**
 * Base of the classes that read the app's resources through a Context.
 */
open class BaseScannerView(val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
}
