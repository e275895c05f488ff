/*
 * Checks that a promotion push, tapped after the app has been closed, opens NavigationActivity on
 * the promotion's page. Promotion pr2 is read from the default seed, and a first launch picks the
 * region. Then a data message of type promotion with promotion_id pr2 is delivered. The single
 * posted notification's content intent is fired, and the activity is built from the intent
 * Robolectric recorded for it.
 */
package start

import android.app.NotificationManager
import android.content.Context
import backend.Seed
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
 * A push about a promotion: tapping its notification (the user has left the app) opens the app on the promotion's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionPushTest : StandInTest() {

    @Test
    fun promotionPushOpensThePromotion() {
        // first throws when the seed lacks pr2, so a changed seed fails here.
        val promotion = Seed.read(Seed.defaultFile()).array("promotions").first { it.get("id").asString == "pr2" }
        val first = UserSteps.start()
        first.tap("Москва")
        first.close()

        val context = RuntimeEnvironment.getApplication()
        val push = mapOf(
            "type" to "promotion",
            "push_id" to "push-77",
            "title" to "Акция",
            "text" to promotion.get("name").asString,
            "promotion_id" to "pr2",
        )
        FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
        // single() fails the test unless delivery posted exactly one notification, which rules out
        // both a dropped push and a duplicate.
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()

        notification.contentIntent.send()
        val tapped = shadowOf(context).nextStartedActivity
        val app = UserSteps(Robolectric.buildActivity(NavigationActivity::class.java, tapped).setup()).also { it.settle() }
        try {
            // The shown texts are read once, before the fragment check, so the name assertion sees
            // the same screen state the fragment check saw.
            val shown = app.shown()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
            assertTrue("shown: $shown", promotion.get("name").asString in shown)
        } finally {
            app.close()
        }
    }
}
