package start

import app.core.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.domain.cart.ShortCartProduct
import start.CatalogSeed.products

/**
 * Product card's sizes and its add-to-cart button: on the running shoes' card from the home feed the user picks
 * size 38 among the sizes the stand-in has for them and taps add to cart; the device's cart then holds one pair of 38.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductSizesTest : StandInTest() {

    @Test
    fun sizePickedOnCardGoesToCart() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap("38")
        app.tap(app.activity.getString(ru.dalvoza.R.string.add_to_cart))
        val cart = (CoreComponent.INSTANCE.cartDataSource.createCart().blockingGet() as List<*>)
            .filterIsInstance<ShortCartProduct>().map { "${it.productId}:${it.sizeQuantity.size}" to it.sizeQuantity.quantity }
        assertEquals(listOf("${shoes.get("id").asString}:38" to 1), cart)
    }
}
