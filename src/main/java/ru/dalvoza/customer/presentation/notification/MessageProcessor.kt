/*
 * Turns a text push into a notification whose tap intent is built on demand from the app's start
 * component and carries only the push id.
 */
package ru.dalvoza.customer.presentation.notification

import android.content.Context
import android.content.Intent
import app.media.ItemLauncher
import app.support.StartComponentHolder
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.MessagePush
import ru.dalvoza.presentation.notification.NotificationCreator

/**
 * Shows a text push; tapping it opens the app where it was.
 */
class MessageProcessor(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
) : ItemLauncher<MessagePush> {

    /**
     * No action or data is set. CLEAR_TOP with SINGLE_TOP hands the intent to a running start
     * activity, closing screens above it, instead of stacking a new one.
     */
    override fun createIntent(push: MessagePush): Intent {
        return StartComponentHolder.getStartComponent.invoke(context)
            .withPushId(push.pushId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * The intent lambda is passed through unbuilt, so createIntent runs only when the notification
     * creator asks for it.
     */
    override fun process(push: MessagePush, requestCode: Int) {
        notificationCreator.show(
            title = push.title,
            text = push.text,
            pushId = push.id,
            requestCode = requestCode,
            action = { createIntent(push) },
        )
    }
}
