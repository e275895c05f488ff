package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.media3.ui.PlayerView
import backend.Seed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Stories: the home feed shows the seed's stories place; tapping a story opens the stories screen on that story,
 * paging through the place's stories. A story's button (its settings from the stand-in) opens what the story links
 * to; a video story's sound button unmutes and mutes its player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesTest : StandInTest() {

    @Test
    fun tappedStoryOpensStoriesScreen() {
        val app = start()
        app.pickRegion()

        val place = Seed.read(Seed.defaultFile()).array("banner_places").first { it.get("state").asString == "stories" }
        val stories = place.getAsJsonArray("items").map { it.asJsonObject }
        app.tapNear(stories[1].get("title").asString)

        val screen = app.fragments().first { it.javaClass.simpleName == "StoriesFragment" }
        val viewModel = (screen.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value!!
        val state = viewModel.call("getStates")!!.call("getValue")!!
        assertEquals(stories.map { it.get("id").asString }, (state.call("getBanners") as List<*>).map { it!!.call("getId") })
        assertEquals(1, state.call("getSelectedIndex"))
    }

    @Test
    fun storyButtonOpensLinkedPromotion() {
        val app = start()
        app.pickRegion()
        val story = stories().first { it.get("type").asString == "PROMOTION" && it.has("settings") }
        app.tapNear(story.get("title").asString)

        app.tap(story.getAsJsonObject("settings").getAsJsonObject("button").get("name").asString)
        val promotion = Seed.read(Seed.defaultFile()).array("promotions").first { it.get("id").asString == story.get("value").asString }
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
        assertTrue("shown: ${app.shown()}", promotion.get("name").asString in app.shown())
    }

    @Test
    fun videoStorySoundButtonTogglesPlayerVolume() {
        val app = start()
        app.pickRegion()
        app.tapNear(stories().first { it.has("video") }.get("title").asString)

        val screen = app.fragments().first { it.javaClass.simpleName == "StoriesFragment" }
        val player = UserSteps.views(screen.requireView()).filterIsInstance<PlayerView>().single().player!!
        val composed = UserSteps.composed(screen.requireView())
        // The sound button: the clickable without a caption lowest on screen (the close button is at the top).
        val sound = composed.filter { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { d -> UserSteps.text(d) != null } }
            .maxBy { it.boundsInRoot.top }
        assertEquals(0f, player.volume)
        app.click(sound)
        assertEquals(1f, player.volume)
        app.click(sound)
        assertEquals(0f, player.volume)
    }

    private var opened: UserSteps? = null

    /** The app started; closed after the test, as the app's UI-aware services allow one resumed screen at a time. */
    private fun start() = UserSteps.start().also { opened = it }

    @After
    fun closeApp() {
        opened?.close()
    }

    /** Picks the region when asked: the tests of this class share one process, which keeps the region once picked. */
    private fun UserSteps.pickRegion() {
        if ("Москва" in shown()) tap("Москва")
    }

    private fun stories() = Seed.read(Seed.defaultFile()).array("banner_places").first { it.get("state").asString == "stories" }
        .getAsJsonArray("items").map { it.asJsonObject }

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
}
