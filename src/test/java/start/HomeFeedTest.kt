/*
 * Compares the home tab with the seed in two ways. First, the banner places held in the home
 * fragment's view-model state, reached by reflection through ready, must match the seed's main
 * group in order. Second, after a sale card's heart is invoked through the semantics tree, the
 * state must mark that card favourite. ready is called again after the click so the fresh state is
 * read.
 */
package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.domain.promotion.BannerPlace
import ru.pridano.design.compose.designsystem.card.BaseItemCardState
import start.UserSteps.Companion.descendants
import start.UserSteps.Companion.text

/**
 * Home feed: after picking a region the home tab shows the seed's banner places of the main group (the banner
 * carousel and the sale products slider with the seed's discounted products); tapping a card's heart marks it favourite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFeedTest : StandInTest() {

    @Test
    fun homeShowsSeedBannersAndProductsAndTogglesFavourite() {
        val app = UserSteps.start()
        app.tap("Москва")

        val seed = Seed.read(Seed.defaultFile())
        // Matching is case-insensitive, so a group written as "Main" also counts.
        val main = seed.array("banner_places").filter { it.get("group").asString.equals("main", true) }
        val home = app.fragments().first { it.javaClass.simpleName == "HomeFragment" }
        val places = ready(home).call("getBannerPlaces") as List<*>
        // Names must match in the seed's order, and no extra place may appear.
        assertEquals(main.map { it.get("name").asString }, places.map { (it as BannerPlace).name })
        // Banner ids are flattened place by place, so the order inside each place matters too.
        assertEquals(main.flatMap { p -> p.getAsJsonArray("items").map { it.asJsonObject.get("id").asString } },
            places.flatMap { (it as BannerPlace).banners.map { b -> b.id } })

        val onSale = seed.array("products").filter { it.get("old_price")?.isJsonNull == false }.map { it.get("name").asString }
        val shown = app.nodes().mapNotNull { text(it) }
        assertTrue("shown: $shown, on sale: $onSale", shown.any { it in onSale })

        val name = shown.first { it in onSale }
        val card = generateSequence(app.nodes().first { text(it) == name }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
        val heart = descendants(card).first { SemanticsActions.OnClick in it.config && descendants(it).none { d -> text(d) != null } }
        heart.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
        // The products map holds lists of cards that are flattened into one list. first throws if
        // no card carries the tapped name.
        val cards = (ready(home).call("getProductsMap") as Map<*, *>).values.flatMap { it as List<*> }.map { it as BaseItemCardState }
        assertTrue("cards: ${cards.map { it.title to it.isFavorite }}", cards.first { it.title == name }.isFavorite)
    }

    private fun ready(home: Fragment): Any {
        // viewModel$delegate is the backing field Kotlin gives a delegated property. It is
        // private, hence setAccessible, and reading the Lazy's value creates the view model if
        // needed.
        val viewModel = (home.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value!!
        // Each !! fails the test at once if any step of the chain yields null.
        return viewModel.call("getScreenStates")!!.call("getValue")!!.call("getState")!!
    }
}
