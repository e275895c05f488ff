/*
 * Draws an icon button for the current sound setting, with 8 dp padding around it. Clicks go
 * straight to onVolumeClick, so changing the Volume value is left to the caller.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as QaNewColors
import ru.dalvoza.stories.R
import ru.dalvoza.stories.presentation.Volume
import ru.dalvoza.stories.presentation.Volume.VolumeOff
import ru.dalvoza.stories.presentation.Volume.VolumeOn

@Composable
fun VolumeControl(
    soundState: Volume,
    onVolumeClick: () -> Unit,
    modifier: Modifier = Modifier
) = Box(modifier = modifier.padding(8.dp)) {
    IconButton(onClick = onVolumeClick) {
        // The icon follows the Volume subtype. The when has no else branch, so any new Volume
        // subtype needs its own branch here before this compiles.
        Icon(
            painter = painterResource(
                when (soundState) {
                    is VolumeOn -> R.drawable.ic_volume_on
                    is VolumeOff -> R.drawable.ic_volume_off
                }
            ),
            contentDescription = null,
            tint = QaNewColors.current.white
        )
    }
}
