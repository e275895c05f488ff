/*
 * Holds a reusable composable that draws the region selector's icon from a drawable resource.
 */
package ru.dalvoza.region.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val regionSelectorIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = 2131231286),
        contentDescription = ""
    )
}
