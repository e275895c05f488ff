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
import start.CatalogSeed.products

/**
 * A push with a link to a product, as the backend sends it through Firebase, handed to the app's messaging service
 * (the one the manifest registers): the app shows it as a notification with the push's title and text, and tapping
 * the notification (the user has left the app) opens the app on the linked product's card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest : StandInTest() {

    @Test
    fun productPushShowsNotificationThatOpensTheProduct() {
        val seed = products.first { it.get("name").asString == "Кроссовки беговые" }
        val name = seed.get("name").asString
        val first = UserSteps.start()
        first.tap("Москва")
        first.close()

        val context = RuntimeEnvironment.getApplication()
        val push = mapOf(
            "type" to "link",
            "push_id" to "push-42",
            "title" to "Новинка недели",
            "text" to "$name уже в продаже",
            "link" to StandInServer.server.url + "product/" + seed.get("article").asString,
        )
        FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        val notification = notifications.single()
        val extras = notification.extras
        assertEquals("Новинка недели", extras.getCharSequence("android.title").toString())
        assertEquals("$name уже в продаже", extras.getCharSequence("android.text").toString())

        notification.contentIntent.send()
        val tapped = shadowOf(context).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, tapped.component?.className)
        val app = UserSteps(Robolectric.buildActivity(NavigationActivity::class.java, tapped).setup()).also { it.settle() }
        try {
            val shown = app.shown()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "ProductFragment" && it.isVisible })
            assertTrue("shown: $shown", name in shown)
            assertTrue("shown: $shown", String.format("%,.2f \u20BD", seed.get("price").asDouble) in shown)
        } finally {
            app.close()
        }
    }
}
