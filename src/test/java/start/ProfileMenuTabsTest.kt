package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile menu's cart and favourites entries (screens "cart" and "favourites" of the stand-in's menu) switch the
 * main screen to the cart tab and to the favourites tab.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTabsTest : StandInTest() {

    @Test
    fun cartAndFavouritesEntriesOpenTheirTabs() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Корзина")
            val cart = app.shown()
            assertTrue("shown: $cart", app.activity.getString(ru.dalvoza.R.string.cart_empty_description) in cart)

            app.tap("Customer tab profile")
            app.tap("Избранное")
            val favourites = app.shown()
            assertTrue("shown: $favourites", app.activity.getString(ru.dalvoza.R.string.favorites_title) in favourites)
        } finally {
            app.close()
        }
    }
}
