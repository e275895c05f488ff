package start

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.presentation.photo.PreviewPhotoFragment
import ru.dalvoza.presentation.product.ProductFragment
import start.CatalogSeed.products

/**
 * Product card's gallery: on the running shoes' card from the home feed, tapping the gallery's picture opens the
 * full-screen photo preview with the product's one picture from the stand-in, shown once loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductPhotoTest : StandInTest() {

    @Test
    fun galleryPhotoOpensFullScreen() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(products.first { it.get("name").asString == "Кроссовки беговые" }.get("name").asString)
        val card = app.fragments().first { it is ProductFragment }
        card.requireView().findViewById<RecyclerView>(ru.dalvoza.feature_product.R.id.rv_preview).getChildAt(0).performClick()
        app.settle()
        val preview = app.fragments().filterIsInstance<PreviewPhotoFragment>().single()
        val photos = preview.requireView().findViewById<RecyclerView>(ru.dalvoza.feature_photo_view.R.id.rv_photos)
        assertEquals(1, photos.adapter!!.itemCount)
        assertTrue("photos hidden behind the loading state", photos.isShown)
    }
}
