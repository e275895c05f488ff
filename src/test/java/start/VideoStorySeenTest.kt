package start

import androidx.compose.ui.semantics.SemanticsActions
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A video story seen: once its player is ready the story is marked seen, as an image story is when opened. The image
 * story is seen first (it moves behind the video one); after the video story is opened too, both are seen and the home
 * feed shows them in their own order again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoStorySeenTest : StandInTest() {

    @Test
    fun openedVideoStoryIsSeen() {
        val items = Seed.read(Seed.defaultFile()).array("banner_places").first { it.get("state").asString == "stories" }
            .getAsJsonArray("items").map { it.asJsonObject }
        val titles = items.map { it.get("title").asString }
        val image = items.first { !it.has("video") }.get("title").asString
        val video = items.first { it.has("video") }.get("title").asString

        val first = UserSteps.start()
        first.tap("Москва")
        first.open(image)
        first.close()

        val second = UserSteps.start()
        assertEquals(titles.filter { it != image } + image, second.shown().filter { it in titles })
        second.open(video)
        second.close()

        val third = UserSteps.start()
        assertEquals("shown: ${third.shown()}", titles, third.shown().filter { it in titles })
        third.close()
    }

    /** Taps a story's picture: the clickable nearest its caption. */
    private fun UserSteps.open(title: String) {
        val caption = nodes().first { UserSteps.text(it) == title }
        generateSequence(caption) { it.parent }
            .map { group -> UserSteps.descendants(group).filter { SemanticsActions.OnClick in it.config } }
            .first { it.isNotEmpty() }
            .minBy { (it.boundsInRoot.center - caption.boundsInRoot.center).getDistance() }
            .let { click(it) }
        settle()
    }
}
