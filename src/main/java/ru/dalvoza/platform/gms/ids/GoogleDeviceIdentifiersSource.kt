/*
 * Exposes device identifiers from Firebase and Google Play services as RxJava types. The
 * installation ID and the analytics app instance ID come from Play services Tasks, which
 * bridgeTask turns into Maybe signals. The advertising ID is read with a blocking call on the I/O
 * scheduler. Reset clears the Firebase Analytics data.
 */
package ru.dalvoza.platform.gms.ids

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import identifiers.DeviceIdentifiersSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.device.registration.domain.AdvertisingIdentifier

class GoogleDeviceIdentifiersSource(
    private val context: Context,
    private val schedulers: RxSchedulers
) : DeviceIdentifiersSource {

    override fun getInstallationId(): Maybe<String> {
        // Maybe.create defers the Firebase call until subscription, so each subscriber starts its
        // own request.
        return Maybe.create { emitter ->
            bridgeTask({ FirebaseInstallations.getInstance().id }, emitter)
        }
    }

    override fun getAnalyticsAppInstanceId(): Maybe<String> {
        return Maybe.create { emitter ->
            bridgeTask({ FirebaseAnalytics.getInstance(context).appInstanceId }, emitter)
        }
    }

    override fun getDeviceRegistration(): Single<AdvertisingIdentifier> {
        return Single.fromCallable {
            // getAdvertisingIdInfo blocks while it talks to Play services, which is why the Single
            // subscribes on the I/O scheduler below.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AdvertisingIdentifier(info.id, info.isLimitAdTrackingEnabled)
        }
            .subscribeOn(schedulers.ioScheduler())
    }

    override fun resetIdentifiers(): Completable {
        // There is no subscribeOn here, so the reset runs on whatever thread subscribes.
        return Completable.fromCallable {
            FirebaseAnalytics.getInstance(context).resetAnalyticsData()
        }
    }

    companion object {
        // A null result or a cancelled task completes the Maybe without a value.
        private fun <T> bridgeTask(
            factory: () -> Task<T>,
            emitter: MaybeEmitter<T>
        ) {
            // The factory runs inside the Maybe's subscribe callback. The task is created only
            // then, and its outcome is delivered through these three listeners.
            factory().apply {
                addOnSuccessListener { s ->
                    emitter.apply {
                        if (s != null) onSuccess(s) else onComplete()
                    }
                }
                addOnCanceledListener { emitter.onComplete() }
                // A failed task becomes onError with the task's own exception, so callers see the
                // Firebase or Play services failure unchanged.
                addOnFailureListener { e -> emitter.onError(e) }
            }
        }
    }
}
