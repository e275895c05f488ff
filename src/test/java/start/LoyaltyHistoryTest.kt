package start

import androidx.compose.ui.semantics.SemanticsActions
import backend.Backend
import backend.BonusEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bonus history on the loyalty screen: signed in, the profile's bonus card opens the loyalty screen, whose history
 * lists the stand-in's entries for the user (the welcome accrual).
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyHistoryTest : StandInTest() {

    @Test
    fun loyaltyScreenShowsTheBonusHistory() {
        StandInSession(StandInServer.server, PHONE)
        val backend = StandInServer.server.backend
        val (balance, entry) = synchronized(backend) {
            val user = user(backend)
            user.bonusBalance.stripTrailingZeros().toPlainString() to user.bonusHistory.first().description
        }
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(balance)
            // The history lies below the card and the terms: scroll down to it.
            scrollBy(app, 100000f)
            app.settle()
            assertTrue("the loyalty screen's history: ${app.shown()}", app.shown().containsAll(listOf("История", entry)))
        } finally {
            app.close()
        }
    }

    @Test
    fun historysNextPageFollowsTheEntriesShown() {
        StandInSession(StandInServer.server, PHONE)
        val backend = StandInServer.server.backend
        val user = synchronized(backend) { user(backend) }
        // 14 accruals after the welcome one: more entries than the app's page of 10. The stand-in serves them newest first.
        val (balance, served) = synchronized(backend) {
            (1..14).forEach {
                user.bonusBalance += 10.toBigDecimal()
                user.bonusHistory += BonusEntry(backend.newId(), 10.toBigDecimal(), "accrual", "Начисление $it", backend.nowIso())
            }
            user.bonusBalance.stripTrailingZeros().toPlainString() to user.bonusHistory.reversed().map { it.description }
        }
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(balance)
            // Swiped down a screen at a time: nearing the first page's end, the history loads the next page; on to its end.
            repeat(8) {
                scrollBy(app, 300f)
                app.settle()
            }
            val entries = app.shown().filter { it in served }.distinct()
            assertEquals("the history's end, in the order served: ${app.shown()}", served.takeLast(3), entries.takeLast(3))
        } finally {
            app.close()
            // The other test of this class starts from the welcome entry alone.
            synchronized(backend) {
                user.bonusHistory.retainAll { !it.description.startsWith("Начисление ") }
                user.bonusBalance -= 140.toBigDecimal()
            }
        }
    }

    private fun user(backend: Backend) = backend.users.values.first { it.phone == backend.normalizePhone(PHONE) }

    /** Scrolls the loyalty screen's list down by [pixels]. */
    private fun scrollBy(app: UserSteps, pixels: Float) {
        app.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, pixels)
    }

    companion object {
        private const val PHONE = "+79990008861"
    }
}
