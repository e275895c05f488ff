package app.support

import android.content.Context
import android.content.Intent

/**
 * Builds the intent of the app's start screen. The application sets it first thing in onCreate;
 * restarts and notifications read it.
 */
object StartComponentHolder {
    lateinit var getStartComponent: (Context) -> Intent
}
