package start

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * A category opened from the categories tab lists its own products, most popular first, and the sort by price reorders them;
 * its refresh indicator shows while the sorted list loads, and its share offers the list's link with that sort.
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
        // The stand-in's four request threads are held, so the sorted list's load waits while its indicator shows.
        val pool = (BackendServer::class.java.getDeclaredField("server").apply { isAccessible = true }
            .get(StandInServer.server) as HttpServer).executor as ExecutorService
        val held = CountDownLatch(1)
        repeat(4) { pool.execute { held.await() } }
        app.tap("All product sort price low")
        val refreshing = app.nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        held.countDown()
        app.settle()
        assertTrue("shown while the sorted list loads: ${app.shown()}", refreshing)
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
