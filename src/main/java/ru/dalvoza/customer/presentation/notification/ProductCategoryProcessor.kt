/*
 * Turns a category push into a notification that reopens the app's start component with the
 * category id as an extra. process gives NotificationCreator the push title, text, ids, request
 * code and a lambda over createIntent, so the Intent is built only when that creator calls it.
 */
package ru.dalvoza.customer.presentation.notification

import android.content.Context
import android.content.Intent
import app.media.ItemLauncher
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.CategoryPush
import ru.dalvoza.presentation.notification.NotificationCreator
import app.support.StartComponentHolder

class ProductCategoryProcessor(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
) : ItemLauncher<CategoryPush> {

    override fun createIntent(push: CategoryPush): Intent {
        // With CLEAR_TOP and SINGLE_TOP, a start activity already in the task is reused and
        // receives this intent, and activities above it are closed.
        return StartComponentHolder.getStartComponent.invoke(context)
            .withPushId(push.pushId)
            .putExtra("extra.CATEGORY_ID", push.categoryId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun process(push: CategoryPush, requestCode: Int) {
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
