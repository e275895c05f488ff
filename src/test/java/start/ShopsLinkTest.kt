package start

import android.content.Intent
import android.net.Uri
import io.galnorex.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalvoza.shops.ui.ShopsFragment

/**
 * A link to the shops ("shops", a link format of ours: the first commit has the route's navigate action but no
 * parser): the open app shows the shops screen over the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class ShopsLinkTest {

    @Test
    fun shopsLinkOpensTheShops() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it is ShopsFragment })
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(StandInServer.server.url + "shops")))
            app.settle()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}",
                app.fragments().any { it is ShopsFragment && it.isVisible })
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
