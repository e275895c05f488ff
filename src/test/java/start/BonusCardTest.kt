package start

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.ui.LoyaltyFragment

/**
 * The bonus card on the profile tab: signed in, the profile shows the user's card with the balance the stand-in
 * keeps (the welcome bonuses); tapping the card opens the loyalty programme screen.
 */
@RunWith(RobolectricTestRunner::class)
class BonusCardTest {

    @Test
    fun profileShowsTheBonusCard() {
        StandInSession(StandInServer.server, "+79990007701")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            println("PROFILE: " + app.shown())
            println("NODES: " + app.nodes().map { it.config.toString() })
            val balance = app.shown().first { it.startsWith("500") }
            app.tap(balance)
            println("LOYALTY: " + app.shown() + " " + app.fragments().map { it.javaClass.name })
            assertTrue(app.fragments().any { it is LoyaltyFragment })
        } finally {
            app.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
