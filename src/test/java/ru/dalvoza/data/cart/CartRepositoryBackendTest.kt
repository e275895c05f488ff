/*
 * Exercises CartRepository against the app backend with a signed-in customer, inside a Robolectric
 * context. The repository is wired from the backend's preferences, JSON, network and Retrofit, so
 * both the local cart and the server's cart can be checked. Helpers add one unit of a product,
 * read the cart as the server returns it, and reduce lines to (product id, size, quantity) triples
 * for comparison.
 */
package ru.dalvoza.data.cart

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.pumpAwait
import ru.dalvoza.data.pumpGet
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.domain.cart.CartProduct

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class CartRepositoryBackendTest {

    private val backend = AppBackend()
    private val repository = CartRepository(
        CartImpl(backend.prefs, backend.json), backend.network, backend.retrofit.create(CartApi::class.java),
        DefaultRxSchedulers(), KeyValueStorageImpl(backend.prefs, backend.json),
    )

    @Before
    fun signIn() = backend.signIn()

    @After
    fun tearDown() = backend.stop()

    /**
     * Size is null for a product without sizes. Two calls with the same id and size stack into one
     * line, as the tests expect quantity 2 after two adds.
     */
    private fun add(productId: String, size: String?) = repository.addProduct(true, true, size, productId).pumpAwait()

    /**
     * Read with forceUpdate set and local updating and saving switched off, so the comparison is
     * against what the server returns.
     */
    private fun serverCart() = repository.observeCartProducts(forceUpdate = true, updateLocalCart = false, save = false).pumpGet()

    private fun List<CartProduct>.lines() = map { Triple(it.product.id, it.sizeQuantity.size, it.sizeQuantity.quantity) }

    @Test
    fun addedProductsReachTheServerCartAndArePricedTogether() {
        add("p7", "41")
        add("p7", "41")
        add("p4", null)

        // The two adds of p7 in size 41 merge into one line of quantity 2, and the server lists p4
        // first.
        assertEquals(listOf(Triple("p4", null, 1), Triple("p7", "41", 2)), serverCart().lines())
        val cart = repository.getShortCart(repository.localCart.getAllItems(), emptyList()).pumpGet()
        // Worked totals: 2 × 3990 + 6990 = 14970 after discount, and 2 × 4490 + 6990 = 15970
        // before it, so p4's price is the same in both.
        assertEquals(2 * 3990.0 + 6990.0, cart.total, 0.001)
        assertEquals(2 * 4490.0 + 6990.0, cart.totalBeforeDiscount, 0.001)
    }

    @Test
    fun changingTheQuantityOfALineSetsItToTheNewQuantity() {
        add("p7", "41")
        add("p7", "41")

        // 3 is the new quantity for the p7/41 line and 2 is its current one.
        val products = repository.setProductQuantity("p7", "41", 3, 2).pumpGet()

        assertEquals(listOf(Triple("p7", "41", 3)), products.lines())
        // getTotalCount counts units, not lines: one line of 3 gives 3.
        assertEquals(3, repository.localCart.getTotalCount())
    }

    @Test
    fun removingALineDropsItHereAndOnTheServer() {
        add("p7", "41")
        add("p7", "41")
        add("p4", null)

        // Removes the whole p7/41 line, whose quantity is 2.
        val products = repository.removeProduct("p7", "41", 2).pumpGet()

        assertEquals(listOf(Triple("p4", null, 1)), products.lines())
        assertEquals(listOf(Triple("p4", null, 1)), serverCart().lines())
        // Only p4's single unit remains locally.
        assertEquals(1, repository.localCart.getTotalCount())
    }
}
