package ru.dalvoza.customer.presentation.newprofile.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract

/**
 * The screen's clicks, sent by the click actions and BindEffects as [ViewModel.Intent2], go on as the effects
 * NewProfileFragment handles (the pairs its handler keeps: BackClick opens the profile, ProfileClick asks to log
 * out, ReloadClick opens the loyalty programme, RetryClick the barcode's brightness, Dismiss the logout error,
 * RefreshClick the logged-out back step). Like the view model's own clicks, an event finding the buffer full is
 * dropped.
 */
internal fun MutableSharedFlow<NewProfileContract.Effect>.accept(intent: ViewModel.Intent2) {
    val effect = when (intent) {
        ViewModel.Intent2.BackClick -> NewProfileContract.Effect.OpenProfile
        ViewModel.Intent2.ProfileClick -> NewProfileContract.Effect.Logout
        ViewModel.Intent2.ReloadClick -> NewProfileContract.Effect.OpenLoyaltyProgram
        ViewModel.Intent2.RetryClick -> NewProfileContract.Effect.IncreaseBrightness
        ViewModel.Intent2.Dismiss -> NewProfileContract.Effect.LogoutError
        ViewModel.Intent2.RefreshClick -> NewProfileContract.Effect.LoggedOut
        is ViewModel.Intent2.OpenWebView ->
            NewProfileContract.Effect.OpenEntry(intent.profileGroup, intent.serverUrl, intent.webViewAuthType)
        is ViewModel.Intent2.Unused -> return
    }
    tryEmit(effect)
}
