/*
 * Creates a fresh GetCurrentLocation per get(), reading the location provider and Context from
 * their providers on every call.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import android.content.Context
import ru.dalvoza.location.LocationProvider

class GetCurrentLocationFactory(
        private val locationProvider: Provider<LocationProvider>,
        private val context: Provider<Context>
) : Factory<GetCurrentLocation> {
    override fun get(): GetCurrentLocation {
        return GetCurrentLocation(
                locationProvider.get(),
                context.get()
        )
    }
}
