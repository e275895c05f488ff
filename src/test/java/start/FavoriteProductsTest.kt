package start

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Favourite products: a signed-in customer's product starred on the stand-in (as from another device) is listed in the
 * favourites tab; its card's heart removes it from the stand-in's favourites, and the app opened again lists it no more.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteProductsTest : StandInTest() {

    @Test
    fun starredProductIsListedAndItsHeartRemovesIt() {
        val session = StandInSession(StandInServer.server, "+79990006612")
        session.call("api/products/star", """{"products":["p1"]}""")
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab favorites")
        val name = FavoriteListSteps.product
        assertTrue("shown: ${app.shown()}", name in app.shown())

        val card = generateSequence(app.nodes().first { UserSteps.text(it) == name }) { it.parent }.first { SemanticsActions.OnClick in it.config }
        val heart = UserSteps.descendants(card).first { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { d -> UserSteps.text(d) != null } }
        heart.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()

        assertEquals(0, session.call("api/products/starred").getAsJsonArray("results").size())
        // The open tab keeps the card until it is resumed (it reloads then); the app opened again no longer lists it.
        app.close()
        val again = UserSteps.start()
        if ("Москва" in again.shown()) again.tap("Москва")
        again.tap("Customer tab favorites")
        assertTrue("shown: ${again.shown()}", name !in again.shown())
    }
}
