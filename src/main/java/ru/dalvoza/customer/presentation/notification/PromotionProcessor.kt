/*
 * Turns a promotion push into a notification whose tap reopens the app's start component with the
 * promotion id as an extra. Like the category processor, process hands NotificationCreator a
 * lambda instead of a built Intent, so createIntent runs only if that creator invokes it.
 */
package ru.dalvoza.customer.presentation.notification

import android.content.Context
import android.content.Intent
import app.media.ItemLauncher
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.PromotionPush
import app.support.StartComponentHolder

class PromotionProcessor(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
) : ItemLauncher<PromotionPush> {
    override fun createIntent(push: PromotionPush): Intent {
        // CLEAR_TOP plus SINGLE_TOP reuses a start activity already in the task and clears
        // whatever sits above it.
        return StartComponentHolder.getStartComponent.invoke(context)
            .withPushId(push.pushId)
            .putExtra("extra.PROMOTION_ID", push.promotionId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun process(push: PromotionPush, requestCode: Int) {
        val intentProvider = { createIntent(push) }
        notificationCreator.show(
            title = push.title,
            text = push.text,
            pushId = push.id,
            requestCode = requestCode,
            action = intentProvider,
        )
    }
}
