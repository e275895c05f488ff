package start

import androidx.compose.ui.semantics.SemanticsActions
import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Promotions: the home feed's "Акция недели" entry (a seed banner place's button leading to promotion pr1) opens
 * the promotion's page, which shows the seed promotion's name and description.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionsTest : StandInTest() {

    @Test
    fun homeEntryOpensPromotionPage() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tapButton("Акция недели")

        val promotion = Seed.read(Seed.defaultFile()).array("promotions").first { it.get("id").asString == "pr1" }
        val shown = app.shown()
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
        assertTrue("shown: $shown", promotion.get("name").asString in shown)
        assertTrue("shown: $shown", shown.any { it.contains(promotion.get("description").asString) })
    }

    /** Taps the button that shows [text] (the place's title shows the same text, but only its button is clickable). */
    private fun UserSteps.tapButton(text: String) {
        val button = nodes().filter { UserSteps.text(it) == text }
            .firstNotNullOf { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
