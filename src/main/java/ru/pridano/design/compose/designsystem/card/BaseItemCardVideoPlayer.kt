package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.compose.ui.res.painterResource
import androidx.media3.common.MediaItem
import com.google.common.collect.ImmutableList

@Composable
fun BaseItemCardVideoPlayer(videoUrl: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Remembered per videoUrl, so a later videoUrl rebuilds this player and its media.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItems(
                ImmutableList.of(MediaItem.fromUri(videoUrl))
            )
            prepare()
            play()
        }
    }

    // Starts at 1, so the placeholder shows until the listener reports 3.
    val repeatModeState = remember(videoUrl) { mutableIntStateOf(1) }

    Box(modifier = modifier) {
        // factory creates the view once; update reassigns the same remembered player on each
        // recomposition.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    this.player = player
                    this.useController = false
                    this.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                }
            },
            modifier = Modifier.fillMaxSize(), // Занимает весь размер Box
            update = { playerView ->
                playerView.player = player
            }
        )

        // Заглушка поверх видео, пока плеер не перешёл в состояние 3 (готов к воспроизведению)
        if (repeatModeState.intValue != 3) {
            Image(
                painterResource(R.drawable.bg_place_holder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }

    // Keyed on the remembered player, so each videoUrl's player gets its own listener and is
    // released when it is replaced or the composable leaves.
    DisposableEffect(player) {
        with(player) {
            val playerListener = RepeatModeListener(repeatModeState)

            addListener(playerListener)
            onDispose {
                val videoPlayerDisposable =
                    VideoPlayerDisposable(
                        player = player,
                        playerListener = playerListener
                    )

                videoPlayerDisposable.dispose()
            }
        }
    }
}
