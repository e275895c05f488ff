/*
 * Describes each supported OAuth sign-in button as one case of a closed set of styles that
 * OAuthButton reads. Each case holds a container colour plus drawable and string resource ids.
 */
package ru.pridano.design.compose.designsystem.oauth

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import ru.pridano.design.compose.designsystem.R

internal sealed interface OAuthStyle {
    val buttonColor: Color
    @get:DrawableRes val iconId: Int
    @get:StringRes val textId: Int

    data class Yandex(
        override val buttonColor: Color = Color(0xFF000000),
        @DrawableRes
        override val iconId: Int = R.drawable.ic_new_sign_fld,
        @StringRes
        override val textId: Int = R.string.sign_in_in_yandex,
    ) : OAuthStyle

    data class VK(
        override val buttonColor: Color = Color(0xFF0077FF),
        @DrawableRes
        override val iconId: Int = R.drawable.ic_new_vk,
        @StringRes
        override val textId: Int = R.string.sign_in_in_vk,
    ) : OAuthStyle
}
