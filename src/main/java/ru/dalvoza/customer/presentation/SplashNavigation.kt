package ru.dalvoza.customer.presentation

import android.content.Context
import android.content.Intent
import io.galnorex.NavigationActivity

/**
 * Leaves the splash screen for the app's main activity.
 */
class SplashNavigation {

    fun openMain(context: Context) {
        context.startActivity(
            Intent(context, NavigationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
