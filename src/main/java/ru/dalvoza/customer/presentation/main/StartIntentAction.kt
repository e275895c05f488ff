package ru.dalvoza.customer.presentation.main

import android.content.Intent

// Запускает Intent, если в системе есть activity, которая может его обработать.
internal class StartIntentAction(private val fragment: StoreMainFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // With no matching activity, startActivity would throw ActivityNotFoundException, so such
        // intents are dropped silently.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        }
    }
}
