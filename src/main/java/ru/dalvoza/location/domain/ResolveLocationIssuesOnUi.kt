/*
 * Installs UI-aware error resolvers and the permission preconditions checker on the
 * LocationProvider while a caller stays subscribed, and restores the provider's defaults on
 * dispose. The returned Completable matters only for its lifetime. Because the source is shared,
 * installation runs when the first subscriber connects, and the reset runs only after the last one
 * disposes.
 */
package ru.dalvoza.location.domain

import android.Manifest
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.subjects.BehaviorSubject
import ru.dalvoza.domain.permissions.NeverAskErrorResolver.NeverAskResolver
import ru.dalvoza.domain.permissions.NeverAskStrategy
import ru.dalvoza.domain.permissions.PermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.location.errors.ErrorResolver

class ResolveLocationIssuesOnUi(
        private val locationProvider: LocationProvider,
        private val permissionsDataSource: PermissionsComponent,
        private val permissionsPreconditionsChecker: LocationPermissionChecker,
        private val uiAwarePermissionErrorResolver: PermissionErrorResolver,
        private val uiAwareLocationErrorResolver: UiAwareLocationErrorResolver,
        private val neverAskResolver: NeverAskResolver
) {
    fun resolve(neverAskStrategy: NeverAskStrategy): ObservableIgnoreElementsCompletable<Unit> {
        // A seeded BehaviorSubject never completes by itself, so the Completable stays active
        // until it is disposed; ignoring elements drops the seed value.
        val shared = BehaviorSubject.createDefault(Unit)
                .doOnSubscribe {
                    // The base resolver combines the permission resolver and the location
                    // resolver, in that order.
                    val resolver = CompositeErrorResolver(*arrayOf<ErrorResolver>(
                            uiAwarePermissionErrorResolver,
                            uiAwareLocationErrorResolver
                    ))

                    // Only a message strategy adds a fine-location never-ask resolver built with
                    // its message, placed after the base resolver. Any other strategy installs the
                    // base resolver alone.
                    if (neverAskStrategy is NeverAskStrategy.MessageNeverAskStrategy) {
                        locationProvider.setErrorResolver(
                                CompositeErrorResolver(*arrayOf<ErrorResolver>(
                                        resolver,
                                        neverAskResolver.create(
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                neverAskStrategy.message
                                        )
                                ))
                        )
                    } else {
                        locationProvider.setErrorResolver(resolver)
                    }
                    // Set after the resolver, once per upstream subscription, so both are in place
                    // before the shared stream is live.
                    locationProvider.setPreconditionsChecker(permissionsPreconditionsChecker)
                }
                .doOnDispose {
                    // Disposing puts the provider's default resolver and checker back.
                    locationProvider.resetErrorResolver()
                    locationProvider.resetPreconditionsChecker()
                }
                .share()
        // Subscribers see only termination or disposal, never the Unit item.
        return ObservableIgnoreElementsCompletable(shared)
    }

    /**
     * Shorthand for resolve with a MessageNeverAskStrategy carrying the given message.
     */
    fun resolveWithMessage(message: String): ObservableIgnoreElementsCompletable<Unit> {
        return resolve(NeverAskStrategy.MessageNeverAskStrategy(message))
    }
}
