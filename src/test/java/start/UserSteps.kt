package start

import android.app.Activity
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The app started from its launcher, and the user's steps on it: what is on screen, tapping a visible text. */
class UserSteps(val activity: Activity) {

    fun shown(): List<String> = roots().flatMap { texts(it) }.map { it.first }

    fun tap(text: String) {
        val target = roots().flatMap { texts(it) }.firstOrNull { it.first == text }
            ?: error("nothing visible shows \"$text\"; shown: ${shown()}")
        target.second()
        settle()
    }

    /** The open dialogs' windows (topmost first), then the activity's. */
    private fun roots(): List<View> {
        fun dialogs(manager: FragmentManager): List<View> = manager.fragments.flatMap { f ->
            dialogs(f.childFragmentManager) + listOfNotNull((f as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView)
        }
        return dialogs((activity as FragmentActivity).supportFragmentManager) + activity.window.decorView
    }

    private fun texts(view: View): List<Pair<String, () -> Unit>> = when {
        !view.isShown -> emptyList()
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString() to {
            (generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
            Unit
        })
        view is AbstractComposeView -> view.semanticsOwners.flatMap { composed(it.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composed(node: SemanticsNode): List<Pair<String, () -> Unit>> {
        val own = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }.filter { it.isNotBlank() }
            .map { text -> text to { clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke(); Unit } }
        return own + node.children.flatMap { composed(it) }
    }

    private fun clickable(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    companion object {
        fun start(): UserSteps {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<Activity>
            return UserSteps(Robolectric.buildActivity(type, Intent(launch)).setup().get()).also { it.settle() }
        }
    }

    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
