package ru.dalvoza.customer.presentation.newprofile.domain

import ru.dalvoza.domain.auth.GeoArea
import ru.dalvoza.domain.profile.employee.EmployeeNavigationEntry
import source.Source
import com.arkivanov.mvikotlin.core.store.Store

interface NewProfileContract :
    Store<NewProfileContract.Intent, NewProfileContract.State, NewProfileContract.Effect> {

    /**
     * Error and LogoutRequired always keep the state they replaced. ProfileReloadRequired's
     * previousState may be null.
     */
    sealed interface State {
        data class ProfileReloadRequired(
            val triggeredBy: RefreshTriggeredBy,
            val previousState: State?,
        ) : State

        /**
         * userData is nullable, so a Ready state can exist without user data.
         */
        data class Ready(
            val region: GeoArea?,
            val webHost: String,
            val userData: NewProfileUserData?,
            val isPriceRestricted: Boolean,
            val navigationEntries: List<EmployeeNavigationEntry>,
        ) : State

        data class Error(
            val previousState: State,
            val error: Throwable,
        ) : State

        data class LogoutRequired(
            val previousState: State
        ) : State
    }

    sealed interface Intent {
        object Init : Intent

        data class Refresh(val triggeredBy: RefreshTriggeredBy) : Intent

        object Logout : Intent
    }

    /**
     * LoggedOut and LogoutError come from the store; the others are the screen's clicks, which
     * the view model reports through the same stream.
     */
    sealed interface Effect {
        data object LoggedOut : Effect
        data object LogoutError : Effect
        data object OpenLoyaltyProgram : Effect
        data object IncreaseBrightness : Effect
        data object OpenProfile : Effect
        data object Logout : Effect

        /**
         * A navigation entry was clicked; serverUrl is the shop's site of the Ready state it was shown in.
         */
        data class OpenEntry(
            val navigationEntry: EmployeeNavigationEntry,
            val serverUrl: String,
            val source: Source,
        ) : Effect
    }
}
