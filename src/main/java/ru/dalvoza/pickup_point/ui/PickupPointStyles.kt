package ru.dalvoza.pickup_point.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography

/*
 * The colour and type roles the pickup point map names, as slots of the app's palette and type scale.
 */

/** The map screen's background under its top bar. */
internal val QaNewColors.backgroundSecondary: Color get() = colorC

/** Text and filled toggles. */
internal val QaNewColors.contentPrimary: Color get() = colorJ

/** The top bar's title. */
internal val QaNewTypography.header2: TextStyle get() = title3Bold

/** The toggles' labels. */
internal val QaNewTypography.status: TextStyle get() = caption1Medium
