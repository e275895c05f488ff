package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The return's applicant step with a postal address of its own: the "Matches registration" box is
 * left as it is, so its first state reaches the presenter when the screen subscribes
 * (`MatchWithRegistrationSubscriber`), and "Continue" leads to the refund type step.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnApplicantTest : StandInTest() {

    @Test
    fun applicantWithAnotherPostalAddressContinues() {
        val session = StandInSession(StandInServer.server, "+79990007712")
        val app = ReturnFileTest.applicantStep(ReturnsTest.receivedOrder(session))
        println("applicant: ${app.shown()}")

        ReturnFileTest.applicantPassport(app, postalAddress = "Москва, ул. Арбат, 2")
        println("refund: ${app.shown()}")

        assertTrue("shown: ${app.shown()}", app.fragments().any { it.isVisible && it.javaClass.simpleName == "RefundTypeFragment" })
    }
}
