/*
 * Lets a component take an intent and act on it.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}
