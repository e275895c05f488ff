package start

import androidx.compose.ui.semantics.SemanticsActions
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
            val user = backend.users.values.first { it.phone == backend.normalizePhone(PHONE) }
            user.bonusBalance.stripTrailingZeros().toPlainString() to user.bonusHistory.first().description
        }
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(balance)
            // The history lies below the card and the terms: scroll down to it.
            app.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100000f)
            app.settle()
            assertTrue("the loyalty screen's history: ${app.shown()}", app.shown().containsAll(listOf("История", entry)))
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990008861"
    }
}
