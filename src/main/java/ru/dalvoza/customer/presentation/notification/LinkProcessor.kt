package ru.dalvoza.customer.presentation.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.media.ItemLauncher
import app.support.StartComponentHolder
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.LinkPush
import ru.dalvoza.presentation.notification.NotificationCreator

/**
 * Shows a push with a link; tapping it opens the app's start screen with the link as its data,
 * which the app's deep link handling routes to the screen the link names.
 */
class LinkProcessor(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
) : ItemLauncher<LinkPush> {

    override fun createIntent(push: LinkPush): Intent {
        return StartComponentHolder.getStartComponent.invoke(context)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(push.link))
            .withPushId(push.pushId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun process(push: LinkPush, requestCode: Int) {
        notificationCreator.show(
            title = push.title,
            text = push.text,
            pushId = push.id,
            requestCode = requestCode,
            action = { createIntent(push) },
        )
    }
}
