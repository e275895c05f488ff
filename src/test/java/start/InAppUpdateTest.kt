package start

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.R

/**
 * In-app update: with the store (stand-in) offering a newer version, the main screen asks to update; after the
 * download the update bar offers "Install", which asks the store to install it, and the bottom bar hides meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest : StandInTest() {

    @Test
    fun offeredUpdateIsDownloadedAndInstalledFromTheBar() {
        AppUpdateManagerFactory.offerUpdate()
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap(app.activity.getString(R.string.update_button))

        val install = app.activity.getString(R.string.update_bar_install)
        assertTrue("shown: ${app.shown()}", install in app.shown())
        assertTrue("shown: ${app.shown()}", "Customer tab cart" in app.shown())

        app.tap(install)
        assertTrue(AppUpdateManagerFactory.updateInstalled())
        assertFalse("shown: ${app.shown()}", "Customer tab cart" in app.shown())
    }
}
