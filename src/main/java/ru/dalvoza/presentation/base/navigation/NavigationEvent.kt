/*
 * Closed set of navigation events: going back, tab events that always carry a tab name and an
 * OpenSource, and deep links that carry a Uri and an optional source string. Being sealed, each
 * level can be matched exhaustively.
 */
package ru.dalvoza.presentation.base.navigation

import android.net.Uri
import app.analytics.OpenSource

sealed class NavigationEvent {
    object Back : NavigationEvent()
    
    sealed class TabEvent : NavigationEvent() {
        abstract val tabName: String
        abstract val source: OpenSource
        
        data class SwitchTab(
            override val tabName: String,
            override val source: OpenSource
        ) : TabEvent()
        
        /**
         * Событие завершения переключения таба.
         */
        data class TabSwitched(
            override val tabName: String,
            override val source: OpenSource
        ) : TabEvent()
    }
    
    sealed class DeepLink(
        val uri: Uri,
        val source: String?
    ) : NavigationEvent() {
        
        class UriDeepLink(
            uri: Uri,
            source: String?
        ) : DeepLink(uri, source)
        
        /**
         * Built by NavigationNotificator when the Uri holds an employee id parameter; it still
         * keeps the full Uri.
         */
        class EmployeeDeepLink(
            val employeeId: String,
            uri: Uri,
            source: String?
        ) : DeepLink(uri, source)
    }
}
