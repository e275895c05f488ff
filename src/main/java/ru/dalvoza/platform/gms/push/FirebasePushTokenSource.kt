package ru.dalvoza.platform.gms.push

import io.reactivex.Single as s
import io.reactivex.SingleEmitter as t_2
import androidx.core.view.a0_2
import androidx.fragment.app.b0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.internal.operators.completable.CompletableFromAction as d_2
import io.reactivex.internal.operators.single.SingleCreate
import app.payment.TaskCallbackAdapter
import push.token.PushTokenRepository
import push.token.PushTokenResponse
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.platform.push.data.PushTokenType

class FirebasePushTokenSource(private val schedulers: RxSchedulers) : PushTokenRepository {

    /**
     * One instance per source, obtained while holding a lock on the FirebaseMessaging class.
     */
    val messaging: Lazy<FirebaseMessaging> = lazy {
        synchronized(FirebaseMessaging::class.java) { FirebaseMessaging.getInstance(K6.f_2.c()) }
    }

    /**
     * Emits the token once, or fails if the token task fails; the subscription runs on the io
     * scheduler.
     */
    override fun requestPushToken(): s<PushTokenResponse> {
        return SingleCreate<PushTokenResponse> { emitter ->
            fun fetchToken(owner: FirebasePushTokenSource, emitter: t_2<PushTokenResponse>) {
                val messaging: FirebaseMessaging = owner.messaging.value
                val tokenTask: Task<String>
                // When b is set, the task comes from it; otherwise a TaskCompletionSource is
                // completed by work posted to executor h.
                if (messaging.b != null) {
                    tokenTask = messaging.b.b()
                } else {
                    val taskCompletionSource = TaskCompletionSource<String>()
                    messaging.h.execute(b0_2(3, messaging, taskCompletionSource))
                    tokenTask = taskCompletionSource.task
                }
                val onToken = { token: String ->
                    val type = PushTokenType.FIREBASE
                    emitter.onSuccess(PushTokenResponse(token))
                }
                // Both listeners are attached, so the single terminates once the task completes
                // either way.
                tokenTask.addOnSuccessListener(TaskCallbackAdapter(2, onToken))
                tokenTask.addOnFailureListener(a0_2(emitter))
            }
            fetchToken(this, emitter)
        }.l(schedulers.ioScheduler)
    }

    override fun setPushEnabled(enabled: Boolean): io.reactivex.Completable {
        // The setting is applied by SetAutoInitTask.run.
        return d_2(SetAutoInitTask(this, enabled))
    }
}
