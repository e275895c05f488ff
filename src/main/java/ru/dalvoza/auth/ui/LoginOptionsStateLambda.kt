/*
 * Holds a composable lambda for an animated-visibility scope that shows one full-width info
 * message from a string resource, for use wherever that animated content is hosted.
 */
package ru.dalvoza.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.pridano.design.compose.designsystem.infoMessage

internal val LoginOptionsStateLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    infoMessage(
        text = stringResource(2131952569),
        modifier = Modifier.fillMaxWidth(),
    )
}
