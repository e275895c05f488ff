package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import backend.BackendServer
import backend.Seed
import com.google.gson.JsonParser
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A tapped home feed banner: the main group's carousel holds one banner that links to promotion pr2 on the shop's own
 * host; tapping it routes the link inside the app (PromotionBannerHandler), which opens that promotion's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionBannerTapTest {

    @Test
    fun linkBannerOpensItsPromotion() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            val carousel = app.nodes().first { SemanticsProperties.HorizontalScrollAxisRange in it.config }
            val banner = UserSteps.descendants(carousel).single { SemanticsActions.OnClick in it.config }
            app.click(banner)

            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
            assertTrue("shown: ${app.shown()}", "Уход в подарок" in app.shown())
        } finally {
            app.close()
        }
    }

    companion object {
        private var server: BackendServer? = null

        /** The stand-in over the default seed whose main group is one carousel: a banner linking to promotion pr2. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val seed = JsonParser.parseString(Seed.defaultFile().readText()).asJsonObject
            val places = seed.getAsJsonArray("banner_places")
            places.removeAll { it.asJsonObject.get("group").asString.equals("main", true) }
            places.add(JsonParser.parseString("""{"name":"main_top","group":"MAIN","state":"carousel","description":"Акции",
                "items":[{"id":"b1","type":"LINK","value":"http://127.0.0.1/promotion/pr2","title":"Уход в подарок"}]}"""))
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            server = BackendServer.start(0, file).also { System.setProperty("dalvoza.server.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            System.clearProperty("dalvoza.server.url")
        }
    }
}
