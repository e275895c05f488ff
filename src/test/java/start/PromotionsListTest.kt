package start

import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Promotions list: the profile menu's "Акции" entry (a seed navigation item of screen "promotions") opens the list of
 * the stand-in's public promotions; tapping one opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsListTest : StandInTest() {

    @Test
    fun menuEntryListsPromotionsAndOpensOne() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Акции")

        val promotions = Seed.read(Seed.defaultFile()).array("promotions")
        val public = promotions.filter { !it.get("personal").asBoolean }.map { it.get("name").asString }
        val personal = promotions.filter { it.get("personal").asBoolean }.map { it.get("name").asString }
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromotionsFragment" && it.isVisible })
        assertTrue("shown: ${app.shown()}", app.shown().containsAll(public))
        assertTrue("shown: ${app.shown()}", app.shown().none { it in personal })

        app.tap(public.first())
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
    }
}
