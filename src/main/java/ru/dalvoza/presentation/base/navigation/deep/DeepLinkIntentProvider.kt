package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/**
 * An activity that hands the Intent it was started with to the screen that routes deep links.
 */
interface DeepLinkIntentProvider {
    fun getDeepLinkIntent(): Intent
}
