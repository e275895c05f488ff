package start

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.presentation.product.detail.ProductDetailFragment
import ru.dalvoza.presentation.webpage.WebPageFragment
import start.CatalogSeed.products

/**
 * Product card's reviews and spec sheet: the running shoes' card from the home feed shows their rating and number of
 * reviews from the stand-in; the characteristics entry opens the spec
 * sheet with the product's properties from the stand-in (its brand first; the sheet's rows scroll sideways); "show all
 * reviews" opens the product's reviews page in the in-app web page. The card's other parts have classes
 * of their own (ProductPhotoTest, ProductFavoriteTest): the app keeps process-wide state, one start per JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductPartsTest : StandInTest() {

    @Test
    fun characteristicsOpenSpecSheet() {
        val shoes = products.first { it.get("name").asString == "Кроссовки беговые" }
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(shoes.get("name").asString)
        // The card's reviews part shows the stand-in's rating and number of reviews.
        val card = app.shown()
        val reviews = shoes.get("reviews").asInt
        assertTrue("shown: $card", app.activity.getString(ru.dalvoza.R.string.product_rating_title, shoes.get("rating").asFloat) in card)
        assertTrue("shown: $card", app.activity.getString(ru.dalvoza.R.string.product_rating_description, reviews,
            app.activity.resources.getQuantityString(ru.dalvoza.R.plurals.product_review, reviews)) in card)
        app.tap(app.activity.getString(ru.dalvoza.feature_product.R.string.product_specifications))
        val shown = app.shown()
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is ProductDetailFragment })
        assertTrue("shown: $shown", shoes.get("brand").asString in shown)
        // "Show all reviews" opens the product's reviews page from the stand-in as it is (a guest: Source.Fallback).
        app.tap(app.activity.getString(ru.dalvoza.R.string.show_all_reviews_button_label))
        val page = app.fragments().last { it is WebPageFragment && it.isVisible }
        val web = UserSteps.views(page.requireView()).filterIsInstance<WebView>().first()
        assertEquals("https://dalvoza.example/products/${shoes.get("id").asString}/reviews/", shadowOf(web).lastLoadedUrl)
    }
}
