/*
 * Builds a route from an intent, or returns null if the mapper does not apply.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

interface RouteMapper<T : Route> {
    fun mapIntent(intent: Intent): T?
}
