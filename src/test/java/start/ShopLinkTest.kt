package start

import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.shops.ui.ShopsFragment

/**
 * A link to a shop ("shop/<id>"): the open app shows the shops screen with the shop chosen, and the shop's details on
 * top of it, with the seed shop's address.
 */
@RunWith(RobolectricTestRunner::class)
class ShopLinkTest : StandInTest() {

    @Test
    fun shopLinkOpensTheShopOnTheShops() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it is ShopsFragment })
            app.openLink("shop/s1")
            val fragments = app.fragments()
            assertTrue("fragments: ${fragments.map { it.javaClass.name }}",
                fragments.any { it is ShopDetailFragment && it.isVisible } && fragments.any { it is ShopsFragment && !it.isVisible })
            val address = Seed.read(Seed.defaultFile()).array("shops").first { it.get("id").asString == "s1" }.get("address").asString
            assertTrue("shown: ${app.shown()}", address in app.shown())
        } finally {
            app.close()
        }
    }
}
