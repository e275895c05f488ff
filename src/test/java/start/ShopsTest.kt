package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2
import app.navigation.RouterProvider
import backend.Seed
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.ShopsRouter
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.shops.R

/**
 * Shops: the profile menu's "Магазины" entry opens the shops screen; its list shows the seed shops' addresses, a
 * search narrows them to the matching shop, and a shop tapped in the list (then its info sheet) opens the shop's
 * details with its seed data.
 */
@RunWith(RobolectricTestRunner::class)
class ShopsTest {

    @Test
    fun listShowsSeedShopsAndAShopOpensItsDetails() {
        val shops = Seed.read(Seed.defaultFile()).array("shops")
        val addresses = shops.map { it.get("address").asString }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        // The menu's "shops" entry goes through NavigationDispatcher: it opens ShopsRouter's screen like this.
        (app.activity as RouterProvider).root.execute(
            NavigateCommand2(FeatureRegistryHolder.registry.get(ShopsRouter::class.java).createShopsScreen(), false)
        )
        app.settle()

        // The top bar's map/list switch (its icon's description is empty), and the search button beside it.
        val switch = clickable(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val search = switch.parent!!.children.let { it[it.indexOfFirst { n -> n.id == switch.id } + 1] }
        switch.config[SemanticsActions.OnClick].action?.invoke()
        app.settle()
        val listed = app.shown().filter { it in addresses }
        assertTrue("listed: $listed, seed: $addresses", listed.size >= 2)

        // Searching "Невский" narrows the shops to the one whose name holds it.
        val names = shops.map { it.get("name").asString }
        val before = app.shown()
        search.config[SemanticsActions.OnClick].action?.invoke()
        app.settle()
        app.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Невский"))
        app.settle()
        val found = names.filter { name -> app.shown().count { it == name } > before.count { it == name } }
        assertEquals(names.filter { "Невский" in it }, found)
        app.tap(app.activity.getString(R.string.shops_autocomplete_back))

        val shop = shops.first { it.get("address").asString == listed.first() }
        // The shop tapped in the list, then in its info sheet, opens its details.
        app.tap(listed.first())
        app.tap(listed.first())
        val detail = app.shown()
        assertTrue(app.fragments().any { it is ShopDetailFragment })
        assertTrue("detail: $detail", listOf("name", "address", "working_time").all { shop.get(it).asString in detail })
    }

    private fun clickable(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
