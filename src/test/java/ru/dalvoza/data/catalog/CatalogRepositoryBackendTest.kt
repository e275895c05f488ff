/*
 * Exercises CatalogRepository against the app backend. The tests cover listing a category's
 * products by price, mapping a product card and its promotions, and favourites for a signed-in
 * customer and for a guest. The repository gets the backend's network, Retrofit API and
 * preferences, an AuthStateChecker over the backend's auth repository, and a new CatalogCache for
 * each test instance. Only the customer favourites test signs in; the others run signed out.
 */
package ru.dalvoza.data.catalog

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.DefaultRxSchedulers
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.pumpAwait
import ru.dalvoza.data.pumpGet
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.sort.ProductsSort

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class CatalogRepositoryBackendTest {

    private val backend = AppBackend()
    private val repository = CatalogRepository(
        CoroutineDefaults, DefaultRxSchedulers(), backend.network, backend.retrofit.create(CatalogApi::class.java),
        backend.prefs, AuthStateChecker(backend.authRepository), CatalogCache(),
    )

    @After
    fun tearDown() = backend.stop()

    @Test
    fun listsTheProductsOfACategoryAndItsSubcategoriesInTheChosenOrder() {
        // Page 1 of 20, with no target and no filters, and "men" passed as ascending. Sorted by
        // increasing price, the three products of the category and its subcategories come back as
        // p7, p6, p8.
        val page = repository.getProducts(
            CatalogTarget.NoneTarget, 1, 20, emptySet(), ProductsSort.INCREASE_PRICE,
            search = null, ascending = "men", promotionId = null, starred = null,
        ).pumpGet()

        assertEquals(3, page.count)
        assertEquals(listOf("p7", "p6", "p8"), page.items.map { it.id })
    }

    @Test
    fun mapsAProductCardWithPricesDiscountAndSizes() {
        val product = repository.getProduct("p8").pumpGet()

        assertEquals("Ботинки зимние", product.name)
        assertEquals("M-3003", product.article)
        assertEquals(12490.0, product.price, 0.0)
        assertEquals(14990.0, product.oldPrice, 0.0)
        // 17 follows from the two prices: (14990 − 12490) / 14990 ≈ 16.7%, shown as 17.
        assertEquals(17, product.getDiscountPercent())
        assertEquals(listOf("42", "43", "45"), product.sizeProperties.map { it.size })
    }

    @Test
    fun mapsTheActivePromotionsOfAProduct() {
        val product = repository.getProduct("p1").pumpGet()

        assertEquals(listOf("pr1"), product.promotions.map { it.id })
    }

    @Test
    fun starsAndUnstarsProductsOfASignedInCustomerOnTheServer() {
        backend.signIn()

        // false here stores the favourites on the server; the guest test below passes true to keep
        // them on the device.
        repository.addFavoriteProduct(false, "p6", "p7").pumpAwait()
        // The server lists them as p7, p6, the reverse of the order in which they were passed.
        assertEquals(listOf("p7", "p6"), repository.getFavoriteProducts(1, 20).pumpGet().items.map { it.id })

        repository.removeFavoriteProduct(false, "p6").pumpAwait()
        assertEquals(listOf("p7"), repository.getFavoriteProducts(1, 20).pumpGet().items.map { it.id })
        // Of the two ids asked for, only the one still starred comes back.
        assertEquals(listOf("p7"), repository.getProductsByIds(setOf("p6", "p7"), false).pumpGet())
    }

    @Test
    fun keepsAGuestsFavouritesOnTheDevice() {
        repository.addFavoriteProduct(true, "p1", "p2").pumpAwait()
        repository.removeFavoriteProduct(true, "p1").pumpAwait()

        assertEquals(setOf("p2"), repository.getLocalFavoriteProductIds().pumpGet())
        // The count is 1, matching the device set that now holds p2 alone.
        assertEquals(1, repository.getFavoriteProductIds(1, 20).pumpGet().count)
    }
}
