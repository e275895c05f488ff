package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.CatalogSeed.categoryName
import start.CatalogSeed.childrenOf
import start.CatalogSeed.names
import start.CatalogSeed.products
import start.CatalogSeed.productsOf

/**
 * A category opened from the categories tab lists its own products, most popular first, and the sort by price reorders them.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogListTest : StandInTest() {

    @Test
    fun categoryListShowsItsProductsAndSortsThem() {
        val app = CatalogSeed.openMenShoes()
        val own = productsOf("men-shoes")
        val first = app.shown().filter { it in names(products) }
        assertTrue("shown: $first, men's shoes: ${names(own)}", first.isNotEmpty() && names(own).containsAll(first))
        assertEquals(names(own.sortedByDescending { it.get("popularity").asInt }).first(), first.first())

        app.tap("All products popular")
        app.tap("All product sort price low")
        val sorted = app.shown().filter { it in names(products) }
        assertEquals("shown after sorting by price: $sorted", names(own.sortedBy { it.get("price").asInt }).first(), sorted.first())
    }
}
