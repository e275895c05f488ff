/*
 * Handles push payloads and push tokens. A payload is either shown at once or queued for deferred
 * handling. A token is emitted into a subject whose subscription, started at construction,
 * registers it with the device registrar.
 */
package ru.dalvoza.di

import io.reactivex.subjects.PublishSubject
import cd.ErrorLogger
import pushactions.PushActionsListener
import push.PushCoordinator as PushHandler
import app.media.ImageItem
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.platform.push.data.PushTokenType

internal class PushActionsImpl(
    private val interactor: DeviceRegistrar,
    private val pushHandler: PushHandler,
    private val logger: ErrorLogger,
) : PushActionsListener {

    private val tokenSubject = PublishSubject.create<SavePushTokenRequest>()

    init {
        // Errors are logged and completed at both levels, so one failed token never ends the
        // subscription and later tokens are still processed. flatMapCompletable runs requests
        // concurrently, so they may complete in any order.
        tokenSubject.flatMapCompletable { request ->
            val action = when (request.tokenType) {
                PushTokenType.FIREBASE -> interactor.registerDevice(request.token)
                else -> interactor.updateDeviceToken(request.token)
            }
            // ensureRegistered runs only after the first action succeeds; its own failure is
            // logged and swallowed there.
            action.andThen(
                interactor.ensureRegistered()
                    .doOnError { logger.e(it) }
                    .onErrorComplete()
            )
                .doOnError { logger.e(it) }
                .onErrorComplete()
        }.subscribe()
    }

    override fun handlePushData(pushData: Map<String, String>) {
        val type = pushHandler.notifications.parse(pushData)
        if (type is ImageItem && type.image.isNotBlank()) {
            // Pushes carrying an image are queued and handled later.
            val deferredHandler = pushHandler.deferredHandler
            deferredHandler.pushQueueSender.queue.addPush(pushData)
            // The queue is not empty now, so the job is scheduled unless it is already pending.
            deferredHandler.scheduleIfNeeded()
        } else {
            pushHandler.notifications.show(type)
        }
    }

    override fun saveToken(pushToken: String) {
        // The token type stays at its default, FIREBASE.
        val request = SavePushTokenRequest(token = pushToken)
        tokenSubject.onNext(request)
    }
}
