package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import ru.dalvoza.stories.presentation.Volume

/**
 * A player for mediaUrl, read through simpleCache, started at soundState's volume. Playback state
 * changes go to onStateChange (ExoPlayerDisposableEffect registers the listener); the player is
 * released when it leaves the composition.
 */
@Composable
internal fun rememberExoPlayerInstance(
    mediaUrl: String,
    soundState: Volume,
    simpleCache: SimpleCache,
    onStateChange: (Int) -> Unit,
): ExoPlayer {
    val context = LocalContext.current
    val player = remember(mediaUrl) {
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        ExoPlayer.Builder(context).build().apply {
            setMediaSources(listOf(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUrl))))
            volume = soundState.volume
            prepare()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The listener and the lifecycle observer are registered while the player is composed.
    DisposableEffect(player, lifecycleOwner) {
        ExoPlayerDisposableEffect(player, PlayerListener(onStateChange), lifecycleOwner).invoke(this)
    }
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }
    return player
}
