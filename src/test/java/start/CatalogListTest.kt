package start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.CatalogSeed.categoryName
import start.CatalogSeed.childrenOf
import start.CatalogSeed.names
import start.CatalogSeed.products
import start.CatalogSeed.productsOf

/**
 * A category opened from the categories tab lists its own products, most popular first, and the sort by price reorders them;
 * its share offers the list's link with that sort.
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

        // The top bar's share icon, right of its back button, offers the list's link: the category and the chosen sort.
        val icons = app.nodes().filter { n -> SemanticsActions.OnClick in n.config && n.boundsInRoot.width > 0 &&
            UserSteps.descendants(n).none { UserSteps.text(it) != null } }
        val top = icons.minOf { it.boundsInRoot.top }
        app.click(icons.filter { it.boundsInRoot.top == top }.sortedBy { it.boundsInRoot.left }[1])
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.endsWith("/catalog/?category=${StandInServer.server.backend.categoryUuid("men-shoes")}&sort=price"))
    }
}
