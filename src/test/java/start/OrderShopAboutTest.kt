package start

import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.shops.about_new.ui.NewAboutShopFragment

/**
 * A pickup order's details: the shop's name opens the shop's "about" sheet (NewAboutShopFragment) with its address,
 * opening hours and metro station.
 */
@RunWith(RobolectricTestRunner::class)
class OrderShopAboutTest : StandInTest() {

    @Test
    fun orderShopNameOpensAboutShop() {
        val shop = Seed.read(Seed.defaultFile()).array("shops").map { it.asJsonObject }.first { it.get("id").asString == "s1" }
        val session = StandInSession(StandInServer.server, "+79990002277")
        val number = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""").get("number").asString
        val app = UserSteps.start()
        app.openMyOrder(number)
        val metro = shop.getAsJsonArray("metro").first().asString
        assertTrue("shown: ${app.shown()}", metro !in app.shown())
        // The shop's title on the order (its name) opens the sheet.
        app.tap(app.shown().first { it.startsWith(shop.get("name").asString) })
        assertTrue(app.fragments().any { it is NewAboutShopFragment })
        // The sheet shows the shop's address, hours and metro station.
        val sheet = app.shown()
        assertTrue("shown: $sheet", metro in sheet && sheet.count { it == shop.get("address").asString } > 1 && shop.get("working_time").asString in sheet)
    }
}
