/*
 * Checks that a product link push tapped while NavigationActivity is already running opens the
 * product's card in that same activity. The activity is started from the package's launch intent
 * and kept through its controller. After the region is picked, a data message linking to the
 * product's article on the server is delivered. The single notification's content intent is then
 * fired. The recorded intent goes to controller.newIntent instead of building a second activity.
 * The product is taken from CatalogSeed by its name.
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
import start.CatalogSeed.products

/**
 * A product push tapped while the app is open on its main screen: the tap's intent reaches the running screen
 * (CLEAR_TOP with SINGLE_TOP, so Android hands it to the open activity's onNewIntent), which opens the product's card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushOpenAppTest : StandInTest() {

    @Test
    fun productPushTappedWhileTheAppIsOpenOpensTheProduct() {
        // first throws if CatalogSeed has no product with this name.
        val seed = products.first { it.get("name").asString == "Оксфорды кожаные" }
        val name = seed.get("name").asString
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            app.tap("Москва")
            // No product card may be open yet, so the later check proves that the push opened it.
            assertTrue(app.fragments().none { it.javaClass.simpleName == "ProductFragment" })

            val push = mapOf(
                "type" to "link",
                "push_id" to "push-7",
                "title" to "Снова в наличии",
                "text" to name,
                "link" to StandInServer.server.url + "product/" + seed.get("article").asString,
            )
            FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
            val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .allNotifications.single()

            notification.contentIntent.send()
            val tapped = shadowOf(context).nextStartedActivity
            // The tap must target NavigationActivity, or newIntent would hand the running screen
            // an intent meant for another activity.
            assertEquals(NavigationActivity::class.java.name, tapped.component?.className)
            controller.newIntent(tapped)
            app.settle()

            val shown = app.shown()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "ProductFragment" && it.isVisible })
            assertTrue("shown: $shown", name in shown)
        } finally {
            app.close()
        }
    }
}
