package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Company switcher: a signed-in user opens the profile tab's "Компания", sees the companies the stand-in serves for
 * them, picks the other one; the app's later requests (the categories tab's) ask the stand-in for that company.
 */
@RunWith(RobolectricTestRunner::class)
class CompanySwitchTest : StandInTest() {

    @Test
    fun pickedCompanyIsTheOneTheAppAsksFor() {
        StandInSession(StandInServer.server, "+79990008811")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Компания")
            println("switcher: ${app.shown()}")
            assertTrue("shown: ${app.shown()}", app.shown().containsAll(listOf("Dalvoza", "Dalvoza Kids")))
            assertTrue("asked: ${StandInServer.server.companyHeaders()}", "dalvoza-kids" !in StandInServer.server.companyHeaders())

            app.tap("Dalvoza Kids")
            app.tap("Customer tab categories")
            assertEquals("dalvoza-kids", StandInServer.server.companyHeaders().last())
        } finally {
            app.close()
        }
    }
}
