/*
 * Wraps content so that the content colour and text style locals of Material and Material 3 are
 * each set from the other library's values.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Material 3 Components compatibility provider
 */
@Composable
fun Material3CompatibilityProvider(
    content: @Composable () -> Unit
) {
    // All four current values are read in the surrounding scope before anything is provided, so
    // inside content each library sees the other library's outer colour and text style.
    CompositionLocalProvider(
        androidx.compose.material3.LocalContentColor provides androidx.compose.material.LocalContentColor.current,
        androidx.compose.material3.LocalTextStyle provides androidx.compose.material.LocalTextStyle.current,
        androidx.compose.material.LocalContentColor provides androidx.compose.material3.LocalContentColor.current,
        androidx.compose.material.LocalTextStyle provides androidx.compose.material3.LocalTextStyle.current,
        content = content
    )
}
