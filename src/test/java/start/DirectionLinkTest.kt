package start

import android.content.Intent
import android.net.Uri
import io.galnorex.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A direct link to buy a product in a shop (barcode, product, size and shop): the open app takes the link, loads the
 * product's cart from the stand-in and goes on to checkout, whose payment choice shows the product and the link's shop.
 */
@RunWith(RobolectricTestRunner::class)
class DirectionLinkTest {

    @Test
    fun directLinkLeadsToCheckout() {
        StandInSession(StandInServer.server, "+79990008871")
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            app.tap("Москва")
            val link = StandInServer.server.url + "cart_direct?barcode=4600000000011&product=p1&size=36&shop=s1"
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            app.settle()
            val fragments = app.fragments().filter { it.isVisible }.map { it.javaClass.simpleName }
            assertTrue("fragments: $fragments", "SelectPaymentMethodFragment" in fragments && "DirectionLinkFragment" !in fragments)
            // The link's product in its size, to be picked up in the link's shop.
            val shown = app.shown()
            assertTrue("shown: $shown", "Туфли лодочки" in shown && shown.any { it.endsWith(" 1 36") } && "Dalvoza Тверская" in shown)
        } finally {
            app.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
