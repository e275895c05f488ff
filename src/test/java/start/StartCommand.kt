package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command: `mvn test -Dtest=StartCommand` (not part of the default test run).
 * Starts the app as Android does, from the manifest's Application and its launcher activity, against the backend
 * stand-in (or the server named by -Ddalvoza.server.url), prints each screen's visible texts and saves it as
 * target/start/screen-N.png; -Dstart.tap="A;B" taps the views showing those texts one after another.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        settle()
        show(activity, 1)
        System.getProperty("start.tap").orEmpty().split(';').filter { it.isNotBlank() }.forEachIndexed { i, text ->
            val target = texts(activity.window.decorView).firstOrNull { it.text == text }
                ?: error("nothing visible shows \"$text\"")
            println("tap \"$text\"")
            target.tap()
            settle()
            show(activity, i + 2)
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        println("== screen $n: ${activity.javaClass.name}")
        texts(root).forEach { println("  ${it.text}") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/screen-$n.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (saved ${file.path})")
        }
    }

    /** A text on screen and how to tap it: a view's text, or a composed node's text. */
    private class Shown(val text: String, val tap: () -> Unit)

    private fun texts(view: View): List<Shown> = when {
        !view.isShown -> emptyList()
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(Shown(view.text.toString()) {
            (generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        })
        view is AbstractComposeView -> view.semanticsOwners.flatMap { composed(it.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composed(node: SemanticsNode): List<Shown> {
        val own = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }.filter { it.isNotBlank() }
            .map { text -> Shown(text) { clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() } }
        return own + node.children.flatMap { composed(it) }
    }

    private fun clickable(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    companion object {
        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (System.getProperty("dalvoza.server.url") == null && System.getenv("DALVOZA_SERVER_URL") == null) {
                server = BackendServer.start().also { System.setProperty("dalvoza.server.url", it.url) }
                println("backend stand-in at ${server!!.url}")
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
