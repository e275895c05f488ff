package start

import androidx.compose.ui.semantics.SemanticsActions
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Home feed, signed in: tapping the heart on a sale card of the home feed stars the product in the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFavouriteTest : StandInTest() {

    @Test
    fun signedInHeartOnHomeCardStarsProduct() {
        val session = StandInSession(StandInServer.server, "+79990003141")
        val app = UserSteps.start()
        app.tap("Москва")

        // A product counts as on sale only if old_price is present and not JSON null. A missing
        // field gives null, which is not false, so that product is dropped.
        val onSale = Seed.read(Seed.defaultFile()).array("products").filter { it.get("old_price")?.isJsonNull == false }
        val name = app.nodes().mapNotNull { UserSteps.text(it) }.first { shown -> onSale.any { it.get("name").asString == shown } }
        // Walking up the parents, the first node with a click action is taken as the card.
        val card = generateSequence(app.nodes().first { UserSteps.text(it) == name }) { it.parent }.first { SemanticsActions.OnClick in it.config }
        // The heart is a clickable descendant holding no text. The card itself contains the name,
        // so it is never picked.
        val heart = UserSteps.descendants(card).first { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { d -> UserSteps.text(d) != null } }
        heart.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()

        val starred = session.call("api/products/starred").getAsJsonArray("results").map { it.asJsonObject.get("id").asString }
        // The starred list must hold exactly this product's id and nothing else.
        assertEquals(listOf(onSale.first { it.get("name").asString == name }.get("id").asString), starred)
    }
}
