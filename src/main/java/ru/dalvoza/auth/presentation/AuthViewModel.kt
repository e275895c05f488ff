package ru.dalvoza.auth.presentation

import activityresult.ActivityResultLauncher
import authflow.AuthFlowResult
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.common.webpage.source.CompanyWebPageSource
import state.StateHolder
import zalrolix.ZalroLixResult

internal interface AuthViewModel {

	/**
	 * One-off events, kept apart from the screen state in state.
	 */
	val effects: Flow<AuthEffect>
	val state: StateHolder<AuthState>

	fun handleResult(result: ZalroLixResult)

	fun attachLauncher(launcher: ActivityResultLauncher)

	fun selectRegion(selectedRegion: String)

	fun onBackPressed()

	sealed interface AuthEffect {

		object Finish : AuthEffect

		object Dismiss : AuthEffect

		class ShowResult(val result: AuthFlowResult) : AuthEffect

		// Carries the current region; the chosen one comes back through selectRegion.
		data class OpenRegionSelector(val selectedRegion: String) : AuthEffect

		class OpenWebPage(val urlSource: CompanyWebPageSource) : AuthEffect

	}

}
