/*
 * Shows the player's video filling a box. A loader is centered over it until the player is ready,
 * and a volume control sits at the bottom start.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import ru.dalvoza.stories.presentation.Volume
import ru.pridano.design.compose.QaLoader

@Composable
internal fun PlayerViewContent(
	exoPlayerInstance: ExoPlayer,
	playerState: Int,
	soundState: Volume,

	// Клик на кнопку выключения звука
	onVolumeClick: () -> Unit,

	modifier: Modifier = Modifier,
) {
	Box(
		modifier = modifier
	) {
		// The factory runs only when the view is created, and there is no update block. A
		// different player passed on a later recomposition is never set on the view.
		AndroidView(
			factory = { ctx ->
				// Добавление PlayerView, управление видео
				PlayerView(ctx, null).apply {
					// Выбор ExoPlayerInstance
					player = exoPlayerInstance
					// The built-in controls are hidden, so VolumeControl is the only control.
					useController = false
					// Zoom fills the view by cropping the video rather than letterboxing it.
					resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

					// При перерисовке не пропадает последний кадр
					setKeepContentOnPlayerReset(true)
				}
			})

		// Проверка, что ExoPlayer загружается
		if (playerState != Player.STATE_READY) {
			// Idle, buffering and ended all count as loading, since only STATE_READY hides the
			// loader.
			QaLoader(
				modifier = Modifier.align(Alignment.Center)
			)
		}

		VolumeControl(
			soundState = soundState,
			onVolumeClick = onVolumeClick,
			modifier = Modifier.align(Alignment.BottomStart),
		)
	}
}
