package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.customer.presentation.newprofile.bonuscard.NewBonusCardBottomSheetFragment

/**
 * The bonus card's barcode: from the profile tab the card opens the loyalty programme screen; a tap on the card
 * there opens the sheet with the card's barcode and its number (the card the stand-in keeps for this user).
 */
@RunWith(RobolectricTestRunner::class)
class BonusCardBarcodeTest : StandInTest() {

    @Test
    fun cardTapShowsTheBarcodeSheet() {
        StandInSession(StandInServer.server, PHONE)
        val backend = StandInServer.server.backend
        val (balance, number) = synchronized(backend) {
            val user = backend.users.values.first { it.phone == backend.normalizePhone(PHONE) }
            user.bonusBalance.stripTrailingZeros().toPlainString() to "2" + user.phone.filter(Char::isDigit).takeLast(11).padStart(12, '0')
        }
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(balance)
            app.tap(balance)

            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().any { it is NewBonusCardBottomSheetFragment })
            assertTrue("the sheet: ${app.shown()}", "Bonus card dialog title" in app.shown() && app.shown().any { it.replace(" ", "") == number })
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990007707"
    }
}
