package ru.dalvoza.data.common

import configs.RemoteConfigReader
import io.reactivex.Single

/**
 * The app's remote configuration.
 */
interface CommonDataSource {
    /** Fetches and activates the latest configuration; emits whether new values were activated. */
    fun fetch(): Single<Boolean>

    /** The configuration in force when subscribed. */
    fun observeConfiguration(): Single<RemoteConfigReader>
}
