package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** The app started from its launcher, and the user's steps on it: what is on screen, tapping a visible text. */
class UserSteps(private val controller: ActivityController<out Activity>) {

    val activity: Activity get() = controller.get()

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

    /** [node] or its nearest ancestor that takes clicks. */
    fun clickable(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    /** Taps the composed element around [node]. */
    fun click(node: SemanticsNode) {
        clickable(node)!!.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    companion object {
        fun start(): UserSteps {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<Activity>
            return UserSteps(Robolectric.buildActivity(type, Intent(launch)).setup()).also { it.settle() }
        }

        /** [root] and every view under it, hidden ones included. */
        fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

        fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { descendants(it) }

        /** The semantics nodes of the composed views under [root], hidden ones included, each followed by its descendants. */
        fun composed(root: View): List<SemanticsNode> = views(root).filterIsInstance<AbstractComposeView>()
            .flatMap { v -> v.semanticsOwners.flatMap { descendants(it.unmergedRootSemanticsNode) } }

        fun text(node: SemanticsNode): String? =
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }?.takeIf { it.isNotBlank() }
    }

    /** The semantics nodes of the composed views on screen, each node followed by its descendants. */
    fun nodes(): List<SemanticsNode> {
        fun views(v: View): List<AbstractComposeView> = when {
            !v.isShown -> emptyList()
            v is AbstractComposeView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
            else -> emptyList()
        }
        return roots().flatMap { views(it) }.flatMap { v -> v.semanticsOwners.flatMap { descendants(it.unmergedRootSemanticsNode) } }
    }

    /** Types [text] into the last composed field on screen that takes text (the sign-in's phone field, then its code field). */
    fun type(text: String) {
        val field = nodes().lastOrNull { SemanticsActions.SetText in it.config }
            ?: error("no text field on screen; shown: ${shown()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Hands the running app a link to [path] on the stand-in's address, as Android delivers a tapped link to the open app. */
    fun openLink(path: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(StandInServer.server.url + path)))
        settle()
    }

    /** Opens the order whose row shows [number] in the orders list on screen (its row's click overlay). */
    fun openOrder(number: String) {
        val title = views(activity.window.decorView).first { it.isShown && it is TextView && it.text.contains(number) }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        settle()
    }

    /** At the app's first screen: the region picked, then the order showing [number] opened from the profile's "Мои заказы". */
    fun openMyOrder(number: String) {
        tap("Москва")
        tap("Customer tab profile")
        tap("Мои заказы")
        openOrder(number)
    }

    /** In the open sign-in dialog: [national] typed, "Continue", then the code that the stand-in sent to 7[national]. */
    fun signInByCode(national: String) {
        type(national)
        tap("Auth continue")
        type(StandInServer.server.lastCode("7$national") ?: error("no code sent to 7$national; shown: ${shown()}"))
    }

    /** Closes the screen: the app's UI-aware services allow one resumed screen at a time. */
    fun close() {
        controller.pause().stop().destroy()
    }

    /** Every fragment on screen, children included. */
    fun fragments(): List<Fragment> {
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as FragmentActivity).supportFragmentManager)
    }

    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}

/** The value of this object's parameterless method [name], private ones included: state a screen keeps out of view. */
fun Any.call(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
    .flatMap { it.declaredMethods.asSequence() }.first { it.name == name && it.parameterCount == 0 }
    .apply { isAccessible = true }.invoke(this)
