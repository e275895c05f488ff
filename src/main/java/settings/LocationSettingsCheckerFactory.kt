package settings

import android.content.Context
import javax.inject.Provider

/**
 * Builds the location settings check over the application context. The last argument is the
 * generated factory's switch id and picks nothing here.
 */
class LocationSettingsCheckerFactory(
    private val context: Provider<Context>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<LocationSettingsChecker> {
    override fun get(): LocationSettingsChecker = LocationSettingsChecker(context.get())
}
