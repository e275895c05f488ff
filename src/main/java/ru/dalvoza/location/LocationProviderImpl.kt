/*
 * Gets one high-accuracy location fix per subscription, on the I/O scheduler. It runs a permission
 * check, then a location-settings check, then a single update request. The checker and the error
 * resolver are mutable fields, and the resolver decides whether a failed chain is subscribed again
 * from the permission check.
 */
package ru.dalvoza.location

import datasource.RequestFactory
import datasource.Repository
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import locationrequest.LocationRequestDetails
import locationrequest.LocationSettingsRequest
import bd.PermissionChecker
import preconditions.EmptyPermissionChecker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.location.domain.LocationPermissionChecker
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.location.errors.ErrorResolver
import ru.dalvoza.location.errors.PassThroughErrorResolver
import locationrequest.Priority

class LocationProviderImpl(
    private val locationPlatformAdapter: RequestFactory,
    private val locationSource: Repository,
    private val schedulers: RxSchedulers
) : LocationProvider {

    /**
     * Built once on first use, so the settings check and the update request describe the same
     * request.
     */
    private val locationRequestDetails = lazy {
        val priority = Priority.HIGH_ACCURACY
        LocationRequestDetails(priority = priority)
    }

    private val settingsRequest = lazy {
        LocationSettingsRequest(locationRequestDetails = locationRequestDetails.value)
    }

    private var errorResolver: ErrorResolver = PassThroughErrorResolver
    private var preconditionsChecker: PermissionChecker = EmptyPermissionChecker

    /**
     * The repository is initialized in the constructor, before any request can be made.
     */
    init {
        locationSource.initialize()
    }

    override fun setPreconditionsChecker(preconditionsChecker: LocationPermissionChecker) {
        this.preconditionsChecker = preconditionsChecker
    }

    /**
     * check() and checkLocationSettings(...) are called when this method runs, not on
     * subscription. defer postpones the update until both complete and makes each retry issue a
     * fresh request.
     */
    override fun getCurrentLocation(time: Long?): Single<LocationInfo> {
        return preconditionsChecker.check()
            .andThen(locationPlatformAdapter.checkLocationSettings(settingsRequest.value))
            .andThen(
                Single.defer {
                    // time is the wait for a fix in seconds; past it the request fails with TimeoutException.
                    val fix = locationSource.requestSingleUpdate(locationRequestDetails.value).map { LocationInfo(it.point) }
                    if (time != null) fix.timeout(time, TimeUnit.SECONDS) else fix
                }
            )
            .subscribeOn(schedulers.ioScheduler())
            .unsubscribeOn(schedulers.ioScheduler())
            // Each failure is handed to the error resolver; the request is retried once it completes.
            .retryWhen { errors: Flowable<Throwable> ->
                errors.flatMap { error: Throwable ->
                    errorResolver.resolve(error).andThen(
                        Flowable.just(Unit)
                    )
                }
            }
    }

    override fun resetErrorResolver() {
        errorResolver = PassThroughErrorResolver
    }

    override fun setErrorResolver(resolver: CompositeErrorResolver) {
        errorResolver = resolver
    }

    override fun resetPreconditionsChecker() {
        preconditionsChecker = EmptyPermissionChecker
    }
}
