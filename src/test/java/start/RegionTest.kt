package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import app.di4.AppComponent
import ru.dalvoza.region.select.SelectRegionFragment
import java.util.concurrent.TimeUnit

/**
 * First run: picking a seed region on the region list stores it as the chosen region and shows the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegionTest {

    @Test
    fun pickingARegionStoresItAndShowsTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val controller = Robolectric.buildActivity(type, Intent(launch)).setup()
        val activity = controller.get()
        settle()
        try {
            val region = Seed.read(Seed.defaultFile()).array("regions").map { it.asJsonObject }.last()
            tap(activity, region.get("name").asString)

            assertTrue(fragments(activity.supportFragmentManager).none { it is SelectRegionFragment && it.isVisible })
            val shown = texts(activity.window.decorView).map { it.first }
            assertTrue("shown: $shown", shown.contains("Customer tab profile"))
            val stored = AppComponent.ComponentHolder.INSTANCE.authDataSource.getRegion()
            assertTrue("stored: $stored", stored?.id == region.get("id").asString)
        } finally {
            // The app's UI-aware services allow one resumed screen at a time: release it for the next test.
            controller.pause().stop().destroy()
        }
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun tap(activity: FragmentActivity, text: String) {
        val shown = texts(activity.window.decorView)
        (shown.firstOrNull { it.first == text } ?: error("\"$text\" not shown: ${shown.map { it.first }}")).second()
        settle()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<Pair<String, () -> Unit>> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString() to {
            (generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
            Unit
        })
        view is AbstractComposeView -> view.semanticsOwners.flatMap { composed(it.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composed(node: SemanticsNode): List<Pair<String, () -> Unit>> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.map { text ->
            text to {
                generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                    ?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                Unit
            }
        } + node.children.flatMap { composed(it) }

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
