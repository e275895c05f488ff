package start

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.CatalogSeed.products

/**
 * Product card's documents: the running shoes' card from the home feed offers their documents from the stand-in;
 * the documents sheet lists the certificate, and tapping it opens the certificate's link in a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductDocumentsTest : StandInTest() {

    @Test
    fun documentsSheetOpensCertificate() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val document = shoes.getAsJsonArray("attachments")[0].asJsonObject
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_documents))
        app.tap(document.get("title").asString)
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(document.get("attachment").asString, opened.dataString)
    }
}
