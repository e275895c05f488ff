package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

/**
 * A mutated copy of the drawable tinted with the resolved color, so other users of the same
 * resource keep their own tint.
 */
fun Context.getCompatDrawable(@DrawableRes resId: Int, tintColor: TintColor): Drawable {
    return ContextCompat.getDrawable(this, resId)!!.mutate().also { drawable ->
        DrawableCompat.setTint(drawable, tintColor.resolve(this))
    }
}

fun Fragment.getCompatDrawable(@DrawableRes resId: Int, tintColor: TintColor): Drawable {
    return requireContext().getCompatDrawable(resId, tintColor)
}
