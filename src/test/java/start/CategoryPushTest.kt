/*
 * Runs the app once to pick the region and closes it, then hands a category push to the messaging
 * service while no activity is open. The one notification that results is checked for the push's
 * title, and its content intent is sent. The activity that intent starts is built as a new
 * NavigationActivity, and its shown product names must all belong to the seed's men-shoes
 * category.
 */
package start

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.galnorex.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.names
import start.CatalogSeed.products
import start.CatalogSeed.productsOf

/**
 * A push about a category: its notification shows the push's title, and tapping it (the user has left the app)
 * opens the app on the category's product list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryPushTest : StandInTest() {

    @Test
    fun categoryPushOpensTheCategoryList() {
        val first = UserSteps.start()
        first.tap("Москва")
        first.close()

        val context = RuntimeEnvironment.getApplication()
        val push = mapOf(
            "type" to "category",
            "push_id" to "push-51",
            "title" to "Мужская обувь",
            "text" to "Новые модели",
            "category_id" to "men-shoes",
        )
        // Only a data payload is set, so the notification checked below is the one the app posts
        // from it.
        FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
        // single() fails if the push posted no notification or more than one.
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("Мужская обувь", notification.extras.getCharSequence("android.title").toString())

        notification.contentIntent.send()
        // Sending the content intent records the activity it starts on the application's shadow,
        // and that intent builds the activity below.
        val tapped = shadowOf(context).nextStartedActivity
        val app = UserSteps(Robolectric.buildActivity(NavigationActivity::class.java, tapped).setup()).also { it.settle() }
        try {
            val listed = app.shown().filter { it in names(products) }
            // containsAll also holds for an empty list, so isNotEmpty is what makes a screen with
            // no products fail.
            assertTrue("listed: $listed, fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                listed.isNotEmpty() && names(productsOf("men-shoes")).containsAll(listed))
        } finally {
            app.close()
        }
    }
}
