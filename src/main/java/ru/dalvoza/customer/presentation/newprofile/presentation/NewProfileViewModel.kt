package ru.dalvoza.customer.presentation.newprofile.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract

/**
 * The profile screen's model: what it shows and the one-off effects it reports.
 */
interface NewProfileViewModel {

    val viewState: Value<ScreenState>

    val states: Flow<NewProfileContract.Effect>

    /**
     * The screen became visible: the profile is refreshed.
     */
    fun start()

    /**
     * The user confirmed the logout: the customer is signed out.
     */
    fun stop()

    /**
     * The sign-in state changed: the profile is refreshed.
     */
    fun onStateChanged()
}
