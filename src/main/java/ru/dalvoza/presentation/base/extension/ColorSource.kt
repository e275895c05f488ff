/*
 * Where a tint color comes from: a fixed color resource, a theme attribute, or no color, which
 * resolves to transparent.
 */
package ru.dalvoza.presentation.base.extension

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

sealed class ColorSource {
    class ResColor : ColorSource() {
        @ColorRes
        val colorRes: Int = 2131099689
    }
    class AttrColor(@AttrRes val attrId: Int) : ColorSource()
    class NoColor : ColorSource()
}
