package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * A tint given as a theme attribute, resolved against the theme of the context that draws it.
 */
sealed class TintColor {
    class Attr(@AttrRes val attrId: Int) : TintColor()

    fun resolve(context: Context): Int {
        return when (this) {
            is Attr -> {
                val value = TypedValue()
                context.theme.resolveAttribute(attrId, value, true)
                value.data
            }
        }
    }
}
