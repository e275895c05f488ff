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
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import java.util.concurrent.TimeUnit

/**
 * The profile tab, signed out: after picking a region and tapping the profile tab, it shows the seed's profile
 * navigation group entries that need no sign-in, and not those that do.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun profileTabShowsTheNavigationGroup() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val controller = Robolectric.buildActivity(type, Intent(launch)).setup()
        val activity = controller.get()
        settle()
        try {
            // First run shows the region list; a region the app already holds (an earlier test here) skips it.
            if (texts(activity.window.decorView).any { it.first == "Москва" }) tap(activity, "Москва")
            tap(activity, "Customer tab profile")

            val profile = fragments(activity.supportFragmentManager).firstOrNull { it is NewProfileFragment }
            assertTrue("fragments: ${fragments(activity.supportFragmentManager).map { it.javaClass.name }}", profile != null)
            val items = Seed.read(Seed.defaultFile()).array("navigation_groups")
                .first { it.asJsonObject.get("slug").asString == "profile" }.asJsonObject.getAsJsonArray("items")
                .map { it.asJsonObject }
            val open = items.filter { !it.get("authentication_required").asBoolean }.map { it.get("name").asString }
            val closed = items.filter { it.get("authentication_required").asBoolean }.map { it.get("name").asString }
            val shown = texts(activity.window.decorView).map { it.first }
            assertTrue("shown: $shown, expected: $open, state: ${state(profile!!)}", shown.containsAll(open))
            assertTrue("shown: $shown, not expected: $closed", shown.none { it in closed })
        } finally {
            // The app's UI-aware services allow one resumed screen at a time: release it for the next test.
            controller.pause().stop().destroy()
        }
    }

    private fun state(fragment: Fragment): Any? = runCatching {
        val model = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value!!
        val value = model.javaClass.getMethod("getViewState").invoke(model)
        value.javaClass.getMethod("getValue").invoke(value)
    }.getOrElse { it.toString() }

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
