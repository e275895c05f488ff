/*
 * Logger2 that writes each message to Logcat at error level, tagged MVIKotlin.
 */
package app.mvi.logging

import android.util.Log

class AndroidLogger : Logger2 {

    override fun log(text: String) {
        Log.e("MVIKotlin", text)
    }

}
