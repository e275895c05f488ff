package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.products

/**
 * Product card's favourite toggle: a signed-in user taps it on the running shoes' card from the home feed; the
 * stand-in then holds the shoes among that user's favourites and the card shows them as such.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductFavoriteTest : StandInTest() {

    @Test
    fun favouriteToggleStarsProduct() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val session = StandInSession(StandInServer.server, "+79990007701")
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_add_to_favorites))
        val starred = session.call("api/products/starred").getAsJsonArray("results").map { it.asJsonObject.get("id").asString }
        assertEquals(listOf(shoes.get("id").asString), starred)
        assertTrue(app.activity.getString(ru.dalvoza.feature_product.R.string.product_in_favorites) in app.shown())
    }
}
