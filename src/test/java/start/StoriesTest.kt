package start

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
 * Stories: the home feed shows the seed's stories place; tapping a story opens the stories screen on that story,
 * paging through the place's stories.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesTest {

    @Test
    fun tappedStoryOpensStoriesScreen() {
        val app = UserSteps.start()
        app.tap("Москва")

        val place = Seed.read(Seed.defaultFile()).array("banner_places").first { it.get("state").asString == "stories" }
        val stories = place.getAsJsonArray("items").map { it.asJsonObject }
        app.tapNear(stories[1].get("title").asString)

        val screen = app.fragments().first { it.javaClass.simpleName == "StoriesFragment" }
        val viewModel = (screen.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value!!
        val state = viewModel.call("getStates")!!.call("getValue")!!
        assertEquals(stories.map { it.get("id").asString }, (state.call("getBanners") as List<*>).map { it!!.call("getId") })
        assertEquals(1, state.call("getSelectedIndex"))
    }

    private fun Any.call(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .flatMap { it.declaredMethods.asSequence() }.first { it.name == name && it.parameterCount == 0 }
        .apply { isAccessible = true }.invoke(this)

    /** Taps the control nearest to a caption (e.g. a story's picture above its name): within the caption's closest
     *  enclosing group that holds clickable nodes, the one whose centre lies nearest the caption's. */
    private fun UserSteps.tapNear(text: String) {
        val caption = nodes().first { UserSteps.text(it) == text }
        val at = caption.boundsInRoot.center
        val target = generateSequence(caption) { it.parent }
            .map { group -> UserSteps.descendants(group).filter { SemanticsActions.OnClick in it.config } }
            .first { it.isNotEmpty() }
            .minBy { (it.boundsInRoot.center - at).getDistance() }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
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
