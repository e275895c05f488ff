/*
 * Turns an order push into a notification whose tap intent, built on demand by the creator,
 * carries the push id and the order id.
 */
package ru.dalvoza.customer.presentation.notification

import android.content.Context
import android.content.Intent
import app.media.ItemLauncher
import app.support.StartComponentHolder
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.NotificationCreator

/**
 * Shows an order push; tapping it opens the start screen with the order's id.
 */
class OrderPushProcessor(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
) : ItemLauncher<OrderPush> {

    /**
     * The order id travels as a string extra under "extra.ORDER_ID", so whatever reads it has to
     * use the same key. CLEAR_TOP with SINGLE_TOP reuses a running start activity rather than
     * stacking a new one.
     */
    override fun createIntent(push: OrderPush): Intent {
        return StartComponentHolder.getStartComponent.invoke(context)
            .withPushId(push.pushId)
            .putExtra("extra.ORDER_ID", push.orderId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Only the lambda is handed over; createIntent runs when the creator needs the tap intent.
     */
    override fun process(push: OrderPush, requestCode: Int) {
        notificationCreator.show(
            title = push.title,
            text = push.text,
            pushId = push.id,
            requestCode = requestCode,
            action = { createIntent(push) },
        )
    }
}
