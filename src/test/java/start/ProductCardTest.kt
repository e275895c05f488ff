package start

import androidx.compose.ui.semantics.SemanticsActions
import app.core.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.domain.cart.ShortCartProduct
import start.CatalogSeed.categoryName
import start.CatalogSeed.products

/**
 * Product card: after picking a region, tapping the seed's running shoes in the home feed opens the product card,
 * which shows the product's name and price from the seed. Then the same shoes' card in their category list: its
 * add-to-cart button opens the size dialog, and picking a size and confirming puts the product in the device's cart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductCardTest : StandInTest() {

    @Test
    fun cardShowsProductAndAddsItToCart() {
        val seed = products.first { it.get("name").asString == "Кроссовки беговые" }
        val name = seed.get("name").asString
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(name)
        val shown = app.shown()
        assertTrue("shown: $shown", name in shown)
        assertTrue("shown: $shown", String.format("%,.2f \u20BD", seed.get("price").asDouble) in shown)

        app.tap("Customer tab categories")
        app.tap(categoryName("women"))
        app.tap(categoryName(seed.get("category").asString))
        tapCartButtonOfCard(app, name)
        app.tap("37")
        app.tap(app.activity.getString(ru.dalvoza.R.string.add_to_cart))
        val cart = (CoreComponent.INSTANCE.cartDataSource.createCart().blockingGet() as List<*>)
            .filterIsInstance<ShortCartProduct>().map { "${it.productId}:${it.sizeQuantity.size}" to it.sizeQuantity.quantity }
        assertEquals(listOf("${seed.get("id").asString}:37" to 1), cart)
    }

    /** A step of this test: the add-to-cart button of the list card showing [title], its last clickable part. */
    private fun tapCartButtonOfCard(app: UserSteps, title: String) {
        val text = app.nodes().firstOrNull { UserSteps.text(it) == title } ?: error("no card \"$title\"; shown: ${app.shown()}")
        app.click(UserSteps.descendants(app.clickable(text)!!).drop(1).last { SemanticsActions.OnClick in it.config })
    }
}
