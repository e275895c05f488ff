package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourites tab: a fresh start (signed out, nothing marked) shows the favourites screen with its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest : StandInTest() {

    @Test
    fun emptyFavoritesShowEmptyState() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab favorites")
        val shown = app.shown()
        assertTrue("shown: $shown", app.activity.getString(ru.dalvoza.R.string.favorites_title) in shown)
        assertTrue("shown: $shown", app.activity.getString(ru.dalvoza.feature_favorites.R.string.alert_empty_list_title) in shown)
    }
}
