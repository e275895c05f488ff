package start

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.products

/**
 * Product card's sellers: the running shoes' card from the home feed offers the sellers the stand-in gives with their
 * availabilities; tapping them opens the sellers list, which names each seller by ownership form and name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductSellersTest {

    @Test
    fun sellersListShowsStandInSellers() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_sellers))
        val shown = app.shown()
        assertTrue("shown: $shown", "ООО Бегущий город" in shown)
        assertTrue("shown: $shown", "ИП Иванов Иван Иванович" in shown)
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
