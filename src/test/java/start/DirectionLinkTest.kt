package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A direct link to buy a product in a shop (barcode, product, size and shop): the open app takes the link, loads the
 * product's cart from the stand-in and goes on to checkout, whose payment choice shows the product and the link's shop.
 */
@RunWith(RobolectricTestRunner::class)
class DirectionLinkTest : StandInTest() {

    @Test
    fun directLinkLeadsToCheckout() {
        StandInSession(StandInServer.server, "+79990008871")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.openLink("cart_direct?barcode=4600000000011&product=p1&size=36&shop=s1")
            val fragments = app.fragments().filter { it.isVisible }.map { it.javaClass.simpleName }
            assertTrue("fragments: $fragments", "SelectPaymentMethodFragment" in fragments && "DirectionLinkFragment" !in fragments)
            // The link's product in its size, to be picked up in the link's shop.
            val shown = app.shown()
            assertTrue("shown: $shown", "Туфли лодочки" in shown && shown.any { it.endsWith(" 1 36") } && "Dalvoza Тверская" in shown)
        } finally {
            app.close()
        }
    }
}
