package start

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.ui.LoyaltyFragment
import ru.dalvoza.webview_dialog.ui.WebViewDialogFragment

/**
 * The bonus card on the profile tab: signed in, the profile shows the user's card with the balance the stand-in
 * keeps (the welcome bonuses); tapping the card opens the loyalty programme screen with that balance, whose "Detailed
 * terms" link opens the web content sheet on the terms page that the stand-in's company settings name.
 */
@RunWith(RobolectricTestRunner::class)
class BonusCardTest : StandInTest() {

    @Test
    fun profileShowsTheBonusCard() {
        StandInSession(StandInServer.server, PHONE)
        val backend = StandInServer.server.backend
        val balance = synchronized(backend) {
            backend.users.values.first { it.phone == backend.normalizePhone(PHONE) }.bonusBalance.stripTrailingZeros().toPlainString()
        }
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            assertTrue("the card's balance $balance: ${app.shown()}", balance in app.shown())

            app.tap(balance)
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().any { it is LoyaltyFragment && it.isVisible })
            assertTrue("the loyalty screen: ${app.shown()}", app.shown().containsAll(listOf("Бонусная карта", balance)))

            app.tap("Detailed terms")
            val sheet = app.fragments().filterIsInstance<WebViewDialogFragment>().single()
            val web = UserSteps.views(sheet.requireView()).filterIsInstance<WebView>().single()
            assertEquals(StandInServer.server.url + "loyalty/conditions/", shadowOf(web).lastLoadedUrl)
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990007701"
    }
}
