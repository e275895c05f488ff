package start

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.presentation.webpage.WebPageFragment
import java.net.URI

/**
 * Reviewing an ordered product: a signed-in user opens a received order from "Мои заказы"; its product row, which the
 * stand-in marks reviewable, offers a review, which opens the shop's review page for that order's item in the in-app
 * web page.
 */
@RunWith(RobolectricTestRunner::class)
class OrderReviewTest : StandInTest() {

    @Test
    fun reviewOpensTheItemsReviewPage() {
        val session = StandInSession(StandInServer.server, "+79990007733")
        val order = ReturnsTest.receivedOrder(session)
        val orderId = order.get("id").asString
        val itemId = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString

        val app = UserSteps.start()
        try {
            app.openMyOrder(order.get("number").asString)
            app.tap("Leave a review")
            val page = app.fragments().last { it is WebPageFragment && it.isVisible }
            val web = UserSteps.views(page.requireView()).filterIsInstance<WebView>().first()
            val host = URI(StandInServer.server.url).authority
            assertEquals("https://$host/my/orders/$orderId/review/$itemId/", shadowOf(web).lastLoadedUrl)
        } finally {
            app.close()
        }
    }
}
