/*
 * Opens the private install_referrer preferences file through the sender's app context each time
 * it is invoked.
 */
package ru.dalvoza.analytics.install

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesProvider(private val sender: InstallReferrerSender) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return with(sender) {
            appContext.getSharedPreferences("install_referrer", Context.MODE_PRIVATE)
        }
    }
}
