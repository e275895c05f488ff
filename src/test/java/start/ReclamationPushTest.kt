/*
 * Checks that a link push to a claim, tapped while NavigationActivity is already running, opens
 * that claim's details. Before launching, the test signs in a customer through StandInSession,
 * places an order and sets it to done on the server. It then files a claim on the order's first
 * item, all through the server's API rather than the UI. Next it starts the activity from the
 * launch intent, picks the region and delivers the push. Finally it fires the single
 * notification's content intent and passes the recorded intent to the running activity through
 * newIntent.
 */
package start

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.galnorex.NavigationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A push linking to a claim (made through the stand-in, as from another device): tapping it while the app is open on
 * its main screen opens the claim's details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReclamationPushTest : StandInTest() {

    @Test
    fun reclamationPushOpensTheClaimDetails() {
        val session = StandInSession(StandInServer.server, "+79990008852")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        // The order is moved to done before the claim is filed, and the claim names an item id
        // taken from the order's answer, so it refers to an item of this customer's order.
        StandInServer.server.setOrderState(order.get("id").asString, "done")
        val item = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString
        val claim = session.call("api/reclamations", """{"item":"$item","reclamation_type":"rt1","reasons":["rr1"],
            "applicant_name":"Иван Петров","refund_type":"payment"}""")
        // The claim's number, read from the server's answer, is both the push text and what the
        // details screen must show.
        val number = claim.get("number").asString
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            app.tap("Москва")
            val push = mapOf(
                "type" to "link",
                "push_id" to "push-86",
                "title" to "Возврат одобрен",
                "text" to number,
                "link" to StandInServer.server.url + "reclamation/" + claim.get("id").asString,
            )
            FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
            val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .allNotifications.single()

            notification.contentIntent.send()
            val tapped = shadowOf(context).nextStartedActivity
            controller.newIntent(tapped)
            app.settle()
            val fragments = app.fragments().filter { it.isVisible }.map { it.javaClass.simpleName }
            assertTrue("fragments: $fragments", "ReclamationDetailsFragment" in fragments)
            assertTrue("shown: ${app.shown()}", number in app.shown() && "Не подошёл размер" in app.shown())
        } finally {
            app.close()
        }
    }
}
