package ru.dalvoza.presentation.base.extension

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

/**
 * The drawable, mutated and tinted with the color the source resolves to in this fragment's
 * context.
 */
fun Fragment.tintedDrawable(@DrawableRes resId: Int, color: ColorSource): Drawable {
    val context = requireContext()
    return ContextCompat.getDrawable(context, resId)!!.mutate().also { drawable ->
        DrawableCompat.setTint(drawable, color.resolveColor(context))
    }
}
