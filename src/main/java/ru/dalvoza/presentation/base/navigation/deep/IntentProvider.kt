package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/**
 * An activity that provides its current Intent; that Intent is also the one whose deep link the
 * main screen routes.
 */
interface IntentProvider : DeepLinkIntentProvider {
    fun provideIntent(): Intent

    override fun getDeepLinkIntent(): Intent = provideIntent()
}
