/*
 * Tinting helpers: each path resolves a ColorSource to a color int through resolveColor. It then
 * mutates the drawable before tinting, so the tint does not spread to other drawables that share
 * the same loaded state.
 */
package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun LayerDrawable.tintLayer(layerId: Int, context: Context, colorSource: ColorSource) {
    val layer = findDrawableByLayerId(layerId)
        ?: throw RuntimeException("Layer not found!")
    val color = colorSource.resolveColor(context)
    val tinted = layer.mutate().also { drawable ->
        DrawableCompat.setTint(drawable, color)
    }
    setDrawableByLayerId(layerId, tinted)
}

fun Context.getTintedDrawable(@DrawableRes resId: Int, color: ColorSource.AttrColor): Drawable {
    // The !! throws if the drawable resource cannot be loaded.
    return ContextCompat.getDrawable(this, resId)!!.mutate().also { drawable ->
        DrawableCompat.setTint(drawable, color.resolveColor(this))
    }
}

fun Fragment.getTintedDrawable(@DrawableRes resId: Int, color: ColorSource.AttrColor): Drawable {
    return requireContext().getTintedDrawable(resId, color)
}

fun ColorSource.resolveColor(context: Context): Int {
    return when (this) {
        is ColorSource.NoColor -> Color.TRANSPARENT
        is ColorSource.ResColor -> ContextCompat.getColor(context, colorRes)
        is ColorSource.AttrColor -> {
            val value = TypedValue()
            // With resolveRefs true, an attribute that refers to a color resource is followed
            // through, so data holds the color itself.
            context.theme.resolveAttribute(attrId, value, true)
            value.data
        }
    }
}
