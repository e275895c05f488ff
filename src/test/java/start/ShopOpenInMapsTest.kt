package start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Shops' list: a shop card's route button opens a maps app at the shop's point; its "how to get there" button shows
 * the shop's directions.
 */
@RunWith(RobolectricTestRunner::class)
class ShopOpenInMapsTest : StandInTest() {

    @Test
    fun cardOpensMapsAppAtTheShopAndShowsHowToGetThere() {
        val shops = Seed.read(Seed.defaultFile()).array("shops").map { it.asJsonObject }
        val maps = ComponentName("maps.app", "maps.app.Map")
        val app = UserSteps.start()
        // Without an activity that filters ACTION_VIEW with the DEFAULT category and the geo
        // scheme, the route intent resolves to no app, so this is registered before the route
        // button is tapped.
        shadowOf(app.activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        // The shop is picked by address text, not by name: it is whichever seed shop's address
        // appears first among the shown texts.
        val shop = shops.first { it.get("address").asString == app.shown().first { a -> shops.any { s -> s.get("address").asString == a } } }

        app.tap("Проложить маршрут")
        val route = shadowOf(app.activity).nextStartedActivity
        // Only the "geo:lat,lon?" prefix is compared; the query part after "?" is not checked.
        assertTrue("route: ${route?.data}", route.data.toString().startsWith("geo:${shop.get("latitude").asDouble},${shop.get("longitude").asDouble}?"))

        app.tap("Как добраться")
        assertTrue("shown: ${app.shown()}", "${shop.get("address").asString}. Вход с улицы." in app.shown())
    }
}
