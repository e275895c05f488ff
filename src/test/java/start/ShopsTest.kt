package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.shops.R

/**
 * Shops: the profile menu's "Магазины" entry opens the shops screen; its list shows the seed shops' addresses, a
 * service chosen in the filter narrows them to the shops that offer it, a search narrows them to the matching shop,
 * and a shop tapped in the list (then its info sheet) opens the shop's details with its seed data.
 */
@RunWith(RobolectricTestRunner::class)
class ShopsTest : StandInTest() {

    @Test
    fun listShowsSeedShopsAndAShopOpensItsDetails() {
        val shops = Seed.read(Seed.defaultFile()).array("shops")
        val addresses = shops.map { it.get("address").asString }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")

        // The top bar's map/list switch (its icon's description is empty), and the search button beside it.
        val switch = app.clickable(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })!!
        val search = switch.parent!!.children.let { it[it.indexOfFirst { n -> n.id == switch.id } + 1] }
        switch.config[SemanticsActions.OnClick].action?.invoke()
        app.settle()
        val all = app.shown().filter { it in addresses }
        assertTrue("listed: $all, seed: $addresses", all.size >= 2)

        // The filter offers the shops' services; choosing one leaves the listed shops that offer it.
        val service = "Пункт выдачи"
        app.tap(app.activity.getString(R.string.filters))
        app.tap(service)
        val offering = shops.filter { s -> s.getAsJsonArray("activities").any { it.asJsonObject.get("name").asString == service } }
        app.tap(app.activity.resources.getQuantityString(R.plurals.short_show_results, offering.size, offering.size))
        val listed = app.shown().filter { it in addresses }
        assertEquals(offering.map { it.get("address").asString }.toSet(), listed.toSet())
        assertTrue("listed: $listed, before: $all", all.any { it !in listed })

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
        // The outlet's details carry no name: their title is the shop's mall, else its address.
        val title = shop.get("mall").takeUnless { it.isJsonNull } ?: shop.get("address")
        assertTrue("detail: $detail", (listOf(title) + listOf("address", "working_time").map { shop.get(it) }).all { it.asString in detail })
    }
}
