/*
 * Contract for getting one location fix as a Single. Its permission checker and error resolver can
 * be swapped in, and each can be reset to its default.
 */
package ru.dalvoza.location

import io.reactivex.Single
import ru.dalvoza.location.domain.LocationPermissionChecker
import ru.dalvoza.location.errors.CompositeErrorResolver

interface LocationProvider {
    fun setPreconditionsChecker(
        preconditionsChecker: LocationPermissionChecker
    )

    fun getCurrentLocation(time: Long?): Single<LocationInfo>

    fun resetErrorResolver()
    fun setErrorResolver(resolver: CompositeErrorResolver)
    fun resetPreconditionsChecker()
}
