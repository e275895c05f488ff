package start

import com.android.installreferrer.api.InstallReferrerClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app installed from a link: the store's install referrer (its stand-in handed the link by this test) carries a
 * link to the promotions, and at the first start, once the region is picked, the main screen opens the promotions.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerLinkTest : StandInTest() {

    @Test
    fun installReferrerLinkOpensItsScreen() {
        InstallReferrerClient.installReferrer = StandInServer.server.url + "promotions"
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            repeat(3) { app.settle() }
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromotionsFragment" && it.isVisible })
        } finally {
            InstallReferrerClient.installReferrer = null
            app.close()
        }
    }
}
