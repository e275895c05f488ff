package start

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.presentation.photo.PreviewPhotoFragment
import ru.dalvoza.presentation.promotion.details.PromotionFragment

/**
 * A shop's details: its first photo opens the shop's photos full screen, the share button shares the shop's address, the route button hands the shop's point to a maps
 * app, and a tap on its promotion's banner opens that promotion.
 */
@RunWith(RobolectricTestRunner::class)
class ShopDetailActionsTest : StandInTest() {

    @Test
    fun shopDetailsShareRouteAndPromotion() {
        val seed = Seed.read(Seed.defaultFile())
        val shops = seed.array("shops").map { it.asJsonObject }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val address = app.shown().first { a -> shops.any { it.get("address").asString == a } }
        val shop = shops.first { it.get("address").asString == address }
        app.tap(address)
        app.tap(address)
        assertTrue(app.fragments().any { it is ShopDetailFragment })

        // Photos: the first photo (after the opening hours) opens the shop's photos full screen.
        val card = app.nodes()
        app.click(card.drop(card.indexOfFirst { UserSteps.text(it) == shop.get("working_time").asString }).first { SemanticsActions.OnClick in it.config })
        val preview = app.fragments().filterIsInstance<PreviewPhotoFragment>().single()
        assertEquals(shop.getAsJsonArray("images").size(), preview.requireView().findViewById<RecyclerView>(ru.dalvoza.feature_photo_view.R.id.rv_photos).adapter!!.itemCount)
        preview.dismissNow()
        app.settle()

        // Share: the top bar's last icon (no text, after the back button).
        val icons = app.nodes().filter { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { n -> UserSteps.text(n) != null } }
        app.click(icons[1])
        val shared = shadowOf(app.activity).nextStartedActivity
        val text = shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue("shared: $text", address in text)

        // Route: a maps app is installed; it gets a geo link labelled with the shop (its mall, else its address).
        val maps = ComponentName("maps.app", "maps.app.Map")
        shadowOf(app.activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        app.tap(app.activity.getString(ru.dalvoza.R.string.secondary_text))
        val route = shadowOf(app.activity).nextStartedActivity
        val title = (shop.get("mall").takeUnless { it.isJsonNull } ?: shop.get("address")).asString
        assertEquals("geo", route.data!!.scheme)
        assertTrue("route: ${route.data}", route.data.toString().endsWith("(${URLEncoder.encode(title, "UTF-8")})"))

        // The promotions' banner (an image) opens its promotion.
        val nodes = app.nodes()
        val banner = nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == app.activity.getString(ru.dalvoza.R.string.promotions) })
            .first { SemanticsActions.OnClick in it.config }
        app.click(banner)
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}", app.fragments().any { it is PromotionFragment })
        val names = seed.array("promotions").map { it.asJsonObject.get("name").asString }
        assertTrue("shown: ${app.shown()}", app.shown().any { it in names })
    }
}
