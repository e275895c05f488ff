package start

import com.google.gson.GsonBuilder
import db.ProductFilterResponse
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
 * The filter screen of a category offers the seed's brands; choosing one and showing the products narrows the list to that brand.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersTest : StandInTest() {

    @Test
    fun filterNarrowsTheCategoryList() {
        val app = CatalogSeed.openMenShoes()
        app.tap("Filter bar")
        app.tap("Бренд")
        val brand = "North"
        app.tap(brand)
        app.tap("Catalog ok button")
        app.tap(app.shown().first { it.startsWith("Catalog products show") })
        val expected = names(productsOf("men-shoes").filter { it.get("brand").asString == brand })
        assertEquals("shown after filtering by $brand", expected, app.shown().filter { it in names(products) })
    }

    /** A group the server sends without its values array (a price range) offers no values, not a null list. */
    @Test
    fun groupWithoutValuesOffersNone() {
        val group = GsonBuilder().create().fromJson("""{"id":"price","name":"Цена","type":"RANGE"}""", ProductFilterResponse::class.java)
        assertEquals(emptyList<ProductFilterResponse.Value>(), group.values)
    }
}
