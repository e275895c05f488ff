package start

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
        val app = UserSteps.start()
        show(app, 1)
        System.getProperty("start.tap").orEmpty().split(';').filter { it.isNotBlank() }.forEachIndexed { i, text ->
            println("tap \"$text\"")
            app.tap(text)
            show(app, i + 2)
        }
    }

    private fun show(app: UserSteps, n: Int) {
        val root = app.activity.window.decorView
        println("== screen $n: ${app.activity.javaClass.name}")
        app.shown().forEach { println("  $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/screen-$n.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (saved ${file.path})")
        }
    }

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
