package start

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.presentation.product.ProductFragment
import start.CatalogSeed.products

/**
 * Product card's recommendations: the running shoes' card from the home feed recommends the stand-in's other shoes
 * of their category; tapping the pumps' card there opens the pumps' own product card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductRecommendationsTest : StandInTest() {

    @Test
    fun recommendedProductOpensItsCard() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val pumps = products.first { it.get("name").asString == "Туфли лодочки" }.get("name").asString
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap(app.shown().first { it.startsWith("$pumps\n") })
        val card = app.fragments().filterIsInstance<ProductFragment>().last()
        assertEquals(pumps, card.requireView().findViewById<TextView>(ru.dalvoza.feature_product.R.id.tv_product_name).text.toString())
    }
}
