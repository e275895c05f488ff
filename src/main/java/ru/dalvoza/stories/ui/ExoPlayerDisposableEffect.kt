/*
 * Body of a disposable effect that registers a listener on the player and a lifecycle observer
 * wrapping that player. It then returns a PlayerDisposableResult holding the owner, observer,
 * player and listener.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Lambda

internal class ExoPlayerDisposableEffect(
	private val exoPlayerInstance: ExoPlayer,
	private val listener: PlayerListener,
	private val lifecycleOwner: LifecycleOwner
) : Lambda<PlayerDisposableResult>(1), Function1<DisposableEffectScope, PlayerDisposableResult> {
	override fun invoke(disposableEffectScope: DisposableEffectScope): PlayerDisposableResult {
		// Добавление listener
		exoPlayerInstance.addListener(listener)

		// A new observer is made on each run, and the result carries that same instance.
		val playerLifecycleObserver = PlayerLifecycleObserver(exoPlayerInstance)
		lifecycleOwner.lifecycle.addObserver(playerLifecycleObserver)

		return PlayerDisposableResult(
			lifecycleOwner = lifecycleOwner,
			playerLifecycleObserver = playerLifecycleObserver,
			exoPlayerInstance = exoPlayerInstance,
			listener = listener
		)
	}
}
