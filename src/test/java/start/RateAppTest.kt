package start

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import ru.dalvoza.presentation.webpage.WebPageFragment
import ru.dalvoza.review.ui.InAppReviewFragment

/**
 * Rate the app: the profile menu's web page ("Помощь") closes with the page's request for a store review; the app
 * closes the page and opens its rate-the-app screen, which asks the store for the review (the stand-in store has none
 * to show) and closes, back to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppTest : StandInTest() {

    @Test
    fun pageAskingForAReviewOpensTheRateScreenWhichClosesAfterTheStore() {
        StandInSession(StandInServer.server, "+79990005577")
        val app = UserSteps.start()
        try {
            val opened = mutableListOf<Fragment>()
            (app.activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        opened += f
                    }
                },
                true,
            )
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Помощь")
            val page = app.fragments().last { it is WebPageFragment && it.isVisible }
            val web = UserSteps.views(page.requireView()).filterIsInstance<WebView>().first()

            // The page calls window.qa.postMessage(...) as its close button does.
            val qa = shadowOf(web).getJavascriptInterface("qa")
            qa.javaClass.getMethod("postMessage", String::class.java).invoke(qa, """{"event":"close","data":{"callStoreReview":true}}""")
            app.settle()
            println("after: ${app.fragments().filter { it.isVisible }}")

            assertTrue("opened: $opened", opened.any { it is InAppReviewFragment })
            assertTrue("shown: ${app.fragments()}", app.fragments().none { it is InAppReviewFragment || it is WebPageFragment })
            assertTrue("shown: ${app.fragments()}", app.fragments().any { it is NewProfileFragment && it.isVisible })
        } finally {
            app.close()
        }
    }
}
