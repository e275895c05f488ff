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
import app.core.CoreComponent
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Cart tab: a product put in through the app's cart (the call the add-to-cart button ends in) is shown as the
 * stand-in prices it; "+" raises its quantity (the stand-in's answer shows 2), and removing it from the screen empties
 * the cart and shows the empty cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    @Test
    fun cartShowsProductChangesQuantityAndRemovesIt() {
        val activity = start()
        tap(activity, "Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(false, true, "37", "p1").blockingAwait()
        tap(activity, "Customer tab cart")
        assertTrue("shown: ${texts(activity).map { it.text }}", texts(activity).any { it.text == "Туфли лодочки" })
        assertEquals(listOf("p1:37" to 1), deviceCart())

        rowActions(activity, "Туфли лодочки", after = "1").first()()   // "+" of the counter, after the count
        settle()
        assertEquals(listOf("p1:37" to 2), deviceCart())
        assertTrue("shown: ${texts(activity).map { it.text }}", texts(activity).any { it.text == "2" })

        rowActions(activity, "Туфли лодочки").last()()      // the remove icon
        settle()
        assertEquals(emptyList<Pair<String, Int>>(), deviceCart())
        val empty = activity.getString(ru.dalvoza.R.string.cart_empty_description)
        assertTrue("shown: ${texts(activity).map { it.text }}", texts(activity).any { it.text == empty })
    }

    /** The device's cart, as the app keeps it and sends it to the stand-in with each change. */
    private fun deviceCart(): List<Pair<String, Int>> = (CoreComponent.INSTANCE.cartDataSource.createCart().blockingGet() as List<*>)
        .filterIsInstance<ru.dalvoza.domain.cart.ShortCartProduct>().map { "${it.productId}:${it.sizeQuantity.size}" to it.sizeQuantity.quantity }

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

    /** The click actions inside the composed row showing [title], in layout order, after the one showing [after]. */
    private fun rowActions(activity: FragmentActivity, title: String, after: String? = null): List<() -> Unit> {
        val node = nodes(activity).firstOrNull { n -> n.text() == title } ?: error("no row \"$title\"")
        val row = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        fun all(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + all(it) }
        val inRow = all(row).let { list -> if (after == null) list else list.drop(list.indexOfFirst { it.text() == after } + 1) }
        return inRow.mapNotNull { n -> n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { a -> { a.invoke(); Unit } } }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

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
