package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.design.NumberFormatter

/**
 * Cart tab: a product put in through the app's cart (the call the add-to-cart button ends in) is shown as the
 * stand-in prices it; "+" raises its quantity (the stand-in's answer shows 2); a product with no old price put in
 * meanwhile shows its price, as the app formats amounts, in its row once removing the first reloads the cart, and
 * removing it too from the screen empties the cart and shows the empty cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartTest : StandInTest() {

    @Test
    fun cartShowsProductChangesQuantityAndRemovesIt() {
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(false, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        assertTrue("shown: ${app.shown()}", "Туфли лодочки" in app.shown())
        assertEquals(listOf("p1:37" to 1), deviceCart())

        rowActions(app, "Туфли лодочки", after = "1").first()()   // "+" of the counter, after the count
        app.settle()
        assertEquals(listOf("p1:37" to 2), deviceCart())
        assertTrue("shown: ${app.shown()}", "2" in app.shown())

        val plain = CatalogSeed.products.first { it.get("id").asString == "p2" }   // its old_price is null
        CoreComponent.INSTANCE.cartDataSource.addProduct(false, true, "37", "p2").blockingAwait()
        rowActions(app, "Туфли лодочки").last()()      // the remove icon
        app.settle()
        val price = NumberFormatter().formatAmount(plain.get("price").asDouble)
        val row = rowNodes(app, plain.get("name").asString).map { it.text() }
        assertTrue("row: $row", row.any { price in it })

        rowActions(app, plain.get("name").asString).last()()
        app.settle()
        assertEquals(emptyList<Pair<String, Int>>(), deviceCart())
        val empty = app.activity.getString(ru.dalvoza.R.string.cart_empty_description)
        assertTrue("shown: ${app.shown()}", empty in app.shown())
    }

    /** The device's cart, as the app keeps it and sends it to the stand-in with each change. */
    private fun deviceCart(): List<Pair<String, Int>> = (CoreComponent.INSTANCE.cartDataSource.createCart().blockingGet() as List<*>)
        .filterIsInstance<ru.dalvoza.domain.cart.ShortCartProduct>().map { "${it.productId}:${it.sizeQuantity.size}" to it.sizeQuantity.quantity }

    /** The nodes inside the composed row showing [title], in layout order. */
    private fun rowNodes(app: UserSteps, title: String): List<SemanticsNode> {
        val node = app.nodes().firstOrNull { n -> n.text() == title } ?: error("no row \"$title\"")
        val row = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        fun all(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + all(it) }
        return all(row)
    }

    /** The click actions inside the composed row showing [title], in layout order, after the one showing [after]. */
    private fun rowActions(app: UserSteps, title: String, after: String? = null): List<() -> Unit> {
        val inRow = rowNodes(app, title).let { list -> if (after == null) list else list.drop(list.indexOfFirst { it.text() == after } + 1) }
        return inRow.mapNotNull { n -> n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { a -> { a.invoke(); Unit } } }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
}
