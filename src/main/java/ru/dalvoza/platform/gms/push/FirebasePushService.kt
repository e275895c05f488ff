/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the app's push handling: incoming
 * message data goes to handlePushData, and fresh tokens go to saveToken. Both paths reach their
 * handlers through the single lazily resolved deps value. Failures while handling a message are
 * logged rather than thrown.
 */
package ru.dalvoza.platform.gms.push

import push.actions.PushActionsListener
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger as Logger2
import cd.ErrorLogger
import ru.dalvoza.di.PushInjector
import push.token.PushHandler
import ru.dalvoza.platform.push.data.PushTokenType

class FirebasePushService : FirebaseMessagingService() {

    /**
     * Dependencies resolve on first message or token rather than at construction, so
     * PushInjector's component is not read until the service first handles one.
     */
    private val deps: Lazy<PushHandler> = lazy { PushInjector.INSTANCE }
    private val pushActions: Lazy<PushActionsListener> = lazy { deps.value.getPushHandler() }
    private val logger: Lazy<ErrorLogger> = lazy { deps.value.errorLogger }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Logger2.debug("Push from: %s %s", remoteMessage.from, remoteMessage.data.toString())
            pushActions.value.handlePushData(remoteMessage.data)
        } catch (e: Exception) {
            // Any Exception from the debug log or from handling is caught and logged here, so one
            // bad message does not crash the service; onNewToken has no such guard.
            logger.value.logError(e)
        }
    }

    override fun onNewToken(token: String) {
        logger.value.log("onNewToken: ${token}")
        val type = PushTokenType.FIREBASE
        pushActions.value.saveToken(token)
    }
}
