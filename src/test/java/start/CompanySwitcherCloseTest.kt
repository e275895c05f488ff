package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.feature.company.switcher.ui.CompanySwitcherFragment

/**
 * Company switcher: picking the other company switches to it and closes the sheet, which does not stay on its
 * loader.
 */
@RunWith(RobolectricTestRunner::class)
class CompanySwitcherCloseTest : StandInTest() {

    @Test
    fun pickingACompanyClosesTheSheet() {
        StandInSession(StandInServer.server, PHONE)
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Компания")
            app.tap("Dalvoza Kids")

            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().none { it is CompanySwitcherFragment })
            assertTrue("shown: ${app.shown()}", "Dalvoza Kids" !in app.shown())
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990008812"
    }
}
