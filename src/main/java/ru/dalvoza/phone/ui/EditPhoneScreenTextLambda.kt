/*
 * Holds one composable lambda that draws the localized SETTINGS_MOBILE_PHONE string as Material
 * Text.
 */
package ru.dalvoza.phone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.phone.R

object EditPhoneScreenTextLambda {

    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.SETTINGS_MOBILE_PHONE),
        )
    }
}
