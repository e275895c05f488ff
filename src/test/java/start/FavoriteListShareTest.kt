package start

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Favourite lists: a list's details menu offers "Share"; the app offers the list's link from the stand-in to the apps
 * that take shared text.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListShareTest : StandInTest() {

    @Test
    fun listLinkIsShared() {
        val session = StandInSession(StandInServer.server, "+79990004475")
        val link = session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""").get("link").asString

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        app.tap("Share")
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
