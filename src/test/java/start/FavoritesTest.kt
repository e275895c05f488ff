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
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Favourites tab: a fresh start (signed out, nothing marked) shows the favourites screen with its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Test
    fun emptyFavoritesShowEmptyState() {
        val activity = start()
        tap(activity, "Москва")
        tap(activity, "Customer tab favorites")
        val shown = texts(activity).map { it.text }
        assertTrue("shown: $shown", activity.getString(ru.dalvoza.R.string.favorites_title) in shown)
        assertTrue("shown: $shown", activity.getString(ru.dalvoza.feature_favorites.R.string.alert_empty_list_title) in shown)
    }

    private fun start(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, Intent(launch)).setup().get().also { settle() }
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun tap(activity: FragmentActivity, text: String) {
        val target = texts(activity).firstOrNull { it.text == text } ?: error("\"$text\" not shown: ${texts(activity).map { it.text }}")
        target.tap()
        settle()
    }

    private class Shown(val text: String, val tap: () -> Unit)

    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        fun views(v: View): List<AbstractComposeView> = when {
            !v.isShown -> emptyList()
            v is AbstractComposeView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return views(activity.window.decorView).flatMap { v -> v.semanticsOwners.flatMap { all(it.unmergedRootSemanticsNode) } }
    }

    private fun texts(activity: FragmentActivity): List<Shown> {
        fun views(view: View): List<Shown> = when {
            !view.isShown -> emptyList()
            view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(Shown(view.text.toString()) {
                (generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
            })
            view is AbstractComposeView -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
            else -> emptyList()
        }
        val composed = nodes(activity).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.filter { it.isNotBlank() }.map { text ->
                Shown(text) { generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                    ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() }
            }
        }
        return views(activity.window.decorView) + composed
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
