/*
 * Declares the profile view model's contract: screenStates holds the current ScreenState, states
 * is a flow of Intent2 events, and start, stop and retry drive it.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry
import state.StateHolder
import source.Source

interface ViewModel {
    val screenStates: StateHolder<ScreenState>

    val states: Flow<Intent2>

    fun start()

    fun stop()

    fun retry()

    /**
     * These are the events that the click actions and BindEffects push into the view model's
     * events.
     */
    sealed interface Intent2 {
        object RetryClick : Intent2

        object RefreshClick : Intent2

        object BackClick : Intent2

        object ReloadClick : Intent2

        object ProfileClick : Intent2

        // serverUrl is the https URL that OpenWebViewAction builds from the Ready state's host.
        class OpenWebView(
            val profileGroup: ProfileNavigationEntry,
            val serverUrl: String,
            val webViewAuthType: Source
        ) : Intent2

        class Unused : Intent2

        object Dismiss : Intent2
    }
}
