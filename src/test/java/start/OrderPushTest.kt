/*
 * Checks the path from an order push to its details. The test places an order through a
 * StandInSession and launches NavigationActivity from the package's launch intent. It then hands a
 * data-only message to FirebaseMessagingService.deliver. Finally it replays the notification's
 * content intent into the running activity and reads the visible fragments and texts.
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

/**
 * A push about an order (placed through the stand-in, as from another device): its notification shows the push's
 * title, and tapping it while the app is open on its main screen opens that order's details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderPushTest : StandInTest() {

    @Test
    fun orderPushOpensTheOrderDetails() {
        val session = StandInSession(StandInServer.server, "+79990008851")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        val number = order.get("number").asString
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            // The region is picked first so that the push arrives while the main screen is open.
            app.tap("Москва")
            val push = mapOf(
                "type" to "order",
                "push_id" to "push-85",
                "title" to "Заказ собран",
                "text" to "Можно забирать",
                "order_id" to order.get("id").asString,
            )
            // The push carries the order's id, not its number; the number is only what the details
            // screen is checked for.
            FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
            // single() fails unless this delivery posted exactly one notification.
            val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .allNotifications.single()
            assertEquals("Заказ собран", notification.extras.getCharSequence("android.title").toString())

            // Under Robolectric, sending the content intent only records the activity it starts;
            // nextStartedActivity hands that intent back.
            notification.contentIntent.send()
            val tapped = shadowOf(context).nextStartedActivity
            // newIntent delivers the tapped intent to the activity already running, as a tap on
            // the notification does while the app is open.
            controller.newIntent(tapped)
            app.settle()
            val fragments = app.fragments().filter { it.isVisible }.map { it.javaClass.simpleName }
            assertTrue("fragments: $fragments", "OrderDetailsFragment" in fragments)
            assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
        } finally {
            // Closing runs even when an assertion above fails.
            app.close()
        }
    }
}
