package ru.dalvoza

import app.buildvars.BuildConfig

/**
 * Gives screens this build's values. Looked up in the feature registry.
 */
interface AppConfigProvider {
    fun config(): BuildConfig
}
