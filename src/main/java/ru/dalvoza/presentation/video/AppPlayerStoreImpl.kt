/*
 * Keeps one looping ExoPlayer per url and screen key in a process-wide object, streaming each
 * through a shared on-disk cache in the app cache directory. getPlayer creates or reuses a player
 * and records its key as the screen's current one. play and playScreen pause every player when the
 * active key changes, then start one. releaseScreen releases and forgets all players of a screen.
 */
package ru.dalvoza.presentation.video

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.di.ApplicationComponent
import java.io.File
import model.PlayerKey

@OptIn(UnstableApi::class)
internal object AppPlayerStoreImpl  {

    private val appContext: Context = ApplicationComponent.INSTANCE.context
    /**
     * игроки НЕ должны исчезать из-за GC, поэтому держим их сильными ссылками в карте.
     * Чистим только в releaseScreen().
     */
    private val players: MutableMap<PlayerKey, ExoPlayer> = mutableMapOf()

    // текущий ключ для каждого screenKey
    private val keysByScreen: MutableMap<String, PlayerKey> = mutableMapOf()

    /**
     * Created on first use, so the cache directory and its database are opened once per process;
     * NoOpCacheEvictor means cached video is never evicted by size.
     */
    private val cache: Lazy<SimpleCache> = lazy {
        SimpleCache(
            File(appContext.cacheDir, "video"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(appContext)
        )
    }

    /**
     * ProgressiveMediaSource reads through CacheDataSource, which serves bytes from the cache
     * above and otherwise fetches them through DefaultDataSource.
     */
    private val mediaSourceFactory: Lazy<ProgressiveMediaSource.Factory> = lazy {
        val httpFactory = DefaultDataSource.Factory(appContext)
        val cacheFactory = CacheDataSource.Factory()
            .setCache(cache.value)
            .setUpstreamDataSourceFactory(httpFactory)
        ProgressiveMediaSource.Factory(cacheFactory)
    }

    private fun pauseAll() {
        for ((_, player) in players) {
            player.pause()
        }
    }

    /**
     * Создать/получить player по url+screenKey.
     * Ключ запоминается как текущий для screenKey.
     */
    fun getPlayer(url: String, screenKey: String): ExoPlayer  {
        val key = PlayerKey(url, screenKey)

        // запоминаем текущий ключ экрана
        keysByScreen[screenKey] = key

        // The builder runs only for a new key; a repeat call with the same url and screenKey
        // returns the existing, already prepared player.
        return players.getOrPut(key) {
            val uri = Uri.parse(url)

            val mediaItem = MediaItem.fromUri(uri)

            val mediaSource = mediaSourceFactory.value.createMediaSource(mediaItem)

            ExoPlayer.Builder(appContext)
                .build()
                .apply {
                    setMediaSources(listOf(mediaSource))
                    repeatMode = Player.REPEAT_MODE_ONE
                    prepare()
                }
        }
    }

    /**
     * Example: play(a, s) then play(b, s) pauses a's player and starts a new one for b, and both
     * stay in players until releaseScreen(s); calling play(a, s) twice pauses nothing.
     */
    fun play(url: String, screenKey: String)  {
        val newKey: PlayerKey = PlayerKey(url, screenKey)
        // Пауза всех, если текущий ключ сменился

        if (newKey != currentKey) pauseAll()

        val player = getPlayer(url, screenKey)
        player.play()
        currentKey = newKey
        // текущий ключ этого экрана
        keysByScreen[screenKey] = newKey

    }

    /**
     * Keys are collected into a separate list first, because removing from players while iterating
     * its keys would fail.
     */
    fun releaseScreen(screenKey: String)  {
        // собрать ключи, которые принадлежат этому экрану
        val toRemove: List<PlayerKey> = players.keys.filter { it.screenKey == screenKey }

        for (key  in toRemove) {
            players[key]?.release()
            players.remove(key)
        }

        keysByScreen.remove(screenKey)

        if (currentKey?.screenKey  == screenKey) {
            currentKey = null
        }

        keysByScreen.remove(screenKey)
        currentKey = null
    }

    /**
     * Key of the player last started; play and playScreen compare against it to decide whether to
     * pause everything first.
     */
    var currentKey: PlayerKey? = null

    /**
     * Pauses only this screen's remembered player; with no remembered key the lookup finds
     * nothing.
     */
    fun pauseScreen(screenKey: String) {
        val key = keysByScreen[screenKey]
        players[key]?.pause()
        currentKey = null

    }

    /**
     * Resumes the screen's last remembered player, pausing all others first if it is not already
     * current; if the screen has no key, nothing plays and currentKey becomes null.
     */
    fun playScreen(screenKey: String) {
        val key = keysByScreen[screenKey]

        if (currentKey != key) pauseAll()

        players[key]?.play()
        currentKey = key

    }
}
