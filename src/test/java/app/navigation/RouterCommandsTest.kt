/*
 * Runs the router's commands against a real fragment manager in a Robolectric activity. Forward
 * commands push screens onto the back stack, back commands pop them and, once nothing is left,
 * call the exit callback, and ResetStack pops all screens. After each execute the main looper is
 * idled so the posted fragment transactions apply before the checks.
 */
package app.navigation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class RouterCommandsTest {

    /**
     * Hosts the FrameLayout with id CONTAINER into which the navigator places screens.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    /**
     * A screen that only shows its label, enough to tell two screens apart.
     */
    class LabelFragment(private val label: String) : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = label }
    }

    @Test
    fun forwardAddsTheScreenAndBackPopsItThenExits() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var exited = false
        val cicerone = Cicerone.create(RouterRoot())
        val router = cicerone.router
        val first = LabelFragment("first")
        val second = LabelFragment("second")

        // This runs before any navigator is set; the back stack count of 2 below shows the command
        // is kept and applied once the navigator arrives.
        router.execute(ForwardCommand(RouteScreen(first)))
        cicerone.getNavigatorHolder().setNavigator(
            FragmentNavigator(activity.supportFragmentManager, CONTAINER, CONTAINER) { exited = true }
        )
        router.execute(ForwardCommand(RouteScreen(second)))
        shadowOf(Looper.getMainLooper()).idle()

        val container = activity.findViewById<ViewGroup>(CONTAINER)
        assertSame(container, second.view!!.parent)
        assertFalse(first.isVisible)
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)

        router.execute(BackCommand2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(first.isVisible)

        // This back pops the first screen and leaves the stack empty without exiting; only the
        // next back, with nothing left to pop, calls the exit callback.
        router.execute(BackCommand2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(exited)
        router.execute(BackCommand2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exited)
    }

    @Test
    fun resetStackPopsEveryScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val cicerone = Cicerone.create(RouterRoot())
        cicerone.getNavigatorHolder().setNavigator(
            FragmentNavigator(activity.supportFragmentManager, CONTAINER, CONTAINER) {}
        )
        // Both forwards go in one execute call and push one back stack entry each.
        cicerone.router.execute(ForwardCommand(RouteScreen(LabelFragment("first"))), ForwardCommand(RouteScreen(LabelFragment("second"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)

        cicerone.router.execute(ResetStack())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    private companion object {
        /**
         * Id given to the host's container and passed in both id places of the navigator.
         */
        const val CONTAINER = 0x7f0a7001
    }
}
