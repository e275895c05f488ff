/*
 * Supplies the Firebase messaging token as an Rx Single and switches automatic token generation on
 * or off as a Completable. Both go through one lazily created FirebaseMessaging instance. The
 * token request starts on the io scheduler and completes from the library's task callbacks. The
 * enable switch does nothing until subscription, when SetAutoInitTask runs.
 */
package ru.dalvoza.platform.gms.push

import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleCreate
import push.token.PushTokenRepository
import push.token.PushTokenResponse
import ru.dalvoza.core.rx.RxSchedulers

class FirebasePushTokenSource(private val schedulers: RxSchedulers) : PushTokenRepository {

    val messaging: Lazy<FirebaseMessaging> = lazy {
        synchronized(FirebaseMessaging::class.java) { FirebaseMessaging.getInstance() }
    }

    override fun requestPushToken(): Single<PushTokenResponse> {
        return SingleCreate<PushTokenResponse> { emitter ->
            fun fetchToken(owner: FirebasePushTokenSource, emitter: SingleEmitter<PushTokenResponse>) {
                val messaging: FirebaseMessaging = owner.messaging.value
                // The library's public call: it answers from its own token store or fetches one.
                val tokenTask: Task<String> = messaging.token
                // Task listeners added without an executor run on the main thread, so the Single
                // succeeds or fails there rather than on the io thread.
                tokenTask.addOnSuccessListener { token -> emitter.onSuccess(PushTokenResponse(token)) }
                tokenTask.addOnFailureListener { error -> emitter.onError(error) }
            }
            fetchToken(this, emitter)
        }.subscribeOn(schedulers.ioScheduler())
    }

    override fun setPushEnabled(enabled: Boolean): io.reactivex.Completable {
        return CompletableFromAction(SetAutoInitTask(this, enabled))
    }
}
