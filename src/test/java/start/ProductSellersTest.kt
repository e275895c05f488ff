package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.products

/**
 * Product card's sellers: the running shoes' card from the home feed offers the sellers the stand-in gives with their
 * availabilities; tapping them opens the sellers list, which names each seller by ownership form and name, and a
 * seller's row shows the seller's legal details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductSellersTest : StandInTest() {

    @Test
    fun sellersListShowsStandInSellers() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_sellers))
        val shown = app.shown()
        assertTrue("shown: $shown", "ООО Бегущий город" in shown)
        assertTrue("shown: $shown", "ИП Иванов Иван Иванович" in shown)

        // A seller's row opens its details: the company's INN and OGRN from the stand-in.
        app.tap("ООО Бегущий город")
        val popup = windowTexts()
        assertTrue("popup: $popup", popup.any { "7701234567" in it && "1027700123456" in it })
    }

    /** The texts of every window the app shows, popups included. */
    private fun windowTexts(): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return views.filterIsInstance<View>().flatMap { texts(it) }
    }
}
