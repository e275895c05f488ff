package start

import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import backend.Seed
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A story seen: opening the home feed's first story marks it seen, and once the stories screen is closed the home feed
 * shows it behind the stories not yet seen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorySeenTest {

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

        // The stories screen's close button: the clickable without a caption highest on screen.
        val screen = app.fragments().first { it.javaClass.simpleName == "StoriesFragment" }
        val close = UserSteps.views(screen.requireView()).filterIsInstance<AbstractComposeView>()
            .flatMap { v -> v.semanticsOwners.flatMap { UserSteps.descendants(it.unmergedRootSemanticsNode) } }
            .filter { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { d -> UserSteps.text(d) != null } }
            .minBy { it.boundsInRoot.top }
        app.click(close)

        assertEquals(titles.drop(1) + titles[0], app.shown().filter { it in titles })
        app.close()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
