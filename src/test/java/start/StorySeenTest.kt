package start

import androidx.compose.ui.semantics.SemanticsActions
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A story seen: opening the home feed's first story marks it seen, and when the app is opened again the home feed
 * shows it behind the stories not yet seen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorySeenTest : StandInTest() {

    @Test
    fun seenStoryMovesBehindUnseenOnes() {
        val app = UserSteps.start()
        app.tap("Москва")
        val titles = Seed.read(Seed.defaultFile()).array("banner_places").first { it.get("state").asString == "stories" }
            .getAsJsonArray("items").map { it.asJsonObject.get("title").asString }
        assertEquals(titles, app.shown().filter { it in titles })

        // The story's picture: the clickable nearest its caption.
        val caption = app.nodes().first { UserSteps.text(it) == titles[0] }
        generateSequence(caption) { it.parent }
            .map { group -> UserSteps.descendants(group).filter { SemanticsActions.OnClick in it.config } }
            .first { it.isNotEmpty() }
            .minBy { (it.boundsInRoot.center - caption.boundsInRoot.center).getDistance() }
            .let { app.click(it) }

        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it.javaClass.simpleName == "StoriesFragment" })
        app.close()

        // Opened again, the home feed shows the story seen behind the one not yet seen.
        val again = UserSteps.start()
        assertEquals("shown: ${again.shown()}", titles.drop(1) + titles[0], again.shown().filter { it in titles })
        again.close()
    }
}
