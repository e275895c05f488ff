package start

import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A link to the promotions ("promotions", a link format of ours: the first commit has the route's navigator but no
 * parser): the open app shows the list of promotions over the home tab, with the seed's promotions.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsLinkTest : StandInTest() {

    @Test
    fun promotionsLinkOpensTheList() {
        val names = Seed.read(Seed.defaultFile()).array("promotions").map { it.get("name").asString }
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it.javaClass.simpleName == "PromotionsFragment" })
            app.openLink("promotions")
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromotionsFragment" && it.isVisible })
            val shown = app.shown()
            assertTrue("shown: $shown, seed: $names", names.any { it in shown })
        } finally {
            app.close()
        }
    }
}
