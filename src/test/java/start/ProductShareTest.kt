package start

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.products

/**
 * Product card's share: on the running shoes' card from the home feed the user taps share; the app offers the
 * product's share text from the stand-in (its name) to the apps that take shared text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductShareTest : StandInTest() {

    @Test
    fun shareOffersProductText() {
        val name = products.first { it.get("name").asString == "Кроссовки беговые" }.get("name").asString
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(name)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_share))
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(name))
    }
}
