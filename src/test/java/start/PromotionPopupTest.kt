/*
 * Checks that a link push carrying popup_promotion_slug, tapped after the app has been closed,
 * opens NavigationActivity with PromotionPopupFragment over the linked screen. Promotion pr1 is
 * read from the default seed. A first launch picks the region, and then a data message is
 * delivered. The single posted notification's content intent is fired, and the activity is built
 * from the intent Robolectric recorded for it.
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
 * A link that carries popup_promotion_slug: tapping its push opens the linked screen (the catalogue), then the promotion's popup sheet
 * with the promotion the stand-in serves under that slug.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionPopupTest : StandInTest() {

    @Test
    fun linkWithPopupSlugOpensThePromotionPopup() {
        // first throws if the seed holds no pr1, so a changed seed fails here rather than in an
        // assertion.
        val promotion = Seed.read(Seed.defaultFile()).array("promotions").first { it.get("id").asString == "pr1" }
        // The first launch picks the region and is closed, so the tapped notification starts a new
        // activity instead of reaching a running one.
        val first = UserSteps.start()
        first.tap("Москва")
        first.close()

        val context = RuntimeEnvironment.getApplication()
        // The link points at the server's own URL, and its slug pr1 matches the promotion read
        // above, so the popup must show that record's name.
        val push = mapOf(
            "type" to "link",
            "push_id" to "push-91",
            "title" to "Акция",
            "text" to promotion.get("name").asString,
            "link" to StandInServer.server.url + "catalog_groups?popup_promotion_slug=pr1",
        )
        FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()

        notification.contentIntent.send()
        val tapped = shadowOf(context).nextStartedActivity
        val app = UserSteps(Robolectric.buildActivity(NavigationActivity::class.java, tapped).setup()).also { it.settle() }
        try {
            val fragments = app.fragments().filter { it.isVisible }.map { it.javaClass.simpleName }
            assertTrue("fragments: $fragments", "PromotionPopupFragment" in fragments)
            assertTrue("shown: ${app.shown()}", promotion.get("name").asString in app.shown())
        } finally {
            app.close()
        }
    }
}
