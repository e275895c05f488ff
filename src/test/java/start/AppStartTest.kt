package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.Seed
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.region.select.SelectRegionFragment
import java.util.concurrent.TimeUnit

/**
 * First run (no saved company): the app, started from its manifest against the backend stand-in, shows the region
 * selection screen with the seed's regions.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstRunShowsRegionSelection() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }

        val fragments = fragments(activity.supportFragmentManager)
        assertTrue("fragments: ${fragments.map { it.javaClass.name }}", fragments.any { it is SelectRegionFragment })
        val regions = Seed.read(Seed.defaultFile()).array("regions").map { it.get("name").asString }
        val shown = texts(activity.window.decorView)
        assertTrue("shown: $shown, seed regions: $regions", shown.any { it in regions })
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start().also { System.setProperty("dalvoza.server.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            System.clearProperty("dalvoza.server.url")
        }
    }
}
