/*
 * Defines the contract the sign-in fragment uses to drive the flow. It exposes the current
 * AuthState through a state holder and one-off AuthEffect events through a flow. It takes Yandex
 * sign-in results, region choices and back presses.
 */
package ru.dalvoza.auth.presentation

import androidx.activity.result.ActivityResultLauncher
import ru.dalvoza.auth.router.AuthFlowResult
import kotlinx.coroutines.flow.Flow
import websource.SingleSource
import state.StateHolder
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult

interface AuthViewModel {

	val effects: Flow<AuthEffect>
	val state: StateHolder<AuthState>

	// What the Yandex sign-in screen answered.
	fun onAuthResult(result: YandexAuthResult)

	// Opens the Yandex sign-in screen through the fragment's launcher.
	fun handleResult(launcher: ActivityResultLauncher<YandexAuthLoginOptions>)

	fun selectRegion(selectedRegion: String)

	fun onBackPressed()

	/**
	 * One-off actions for the host to carry out, such as finishing, showing a result or opening a
	 * page.
	 */
	sealed interface AuthEffect {

		object Finish : AuthEffect

		object Dismiss : AuthEffect

		class ShowResult(val result: AuthFlowResult) : AuthEffect

		data class OpenRegionSelector(val selectedRegion: String) : AuthEffect

		class OpenWebPage(val urlSource: SingleSource) : AuthEffect

	}

}
