package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.map.ClusteredMarkersMapView

/**
 * Shop search: a shop chosen among the search's suggestions is shown on the shops' map, centred on it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopSearchChooseTest : StandInTest() {

    @Test
    fun chosenSuggestionCentresTheMapOnTheShop() {
        val shop = Seed.read(Seed.defaultFile()).array("shops").map { it.asJsonObject }.single { "Невский" in it.get("name").asString }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")

        // The search button follows the top bar's map/list switch (its icon's description is empty).
        val switch = app.clickable(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })!!
        app.click(switch.parent!!.children.let { it[it.indexOfFirst { n -> n.id == switch.id } + 1] })
        app.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Невский"))
        app.settle()
        // The suggestions overlay the screen: the last node with the shop's name is its suggestion.
        app.click(app.nodes().last { UserSteps.text(it) == shop.get("name").asString })

        val map = UserSteps.views(app.activity.window.decorView).filterIsInstance<ClusteredMarkersMapView>().single()
        val target = map.map.cameraPosition.target
        assertEquals(shop.get("latitude").asDouble, target.latitude, 1e-4)
        assertEquals(shop.get("longitude").asDouble, target.longitude, 1e-4)
    }
}
