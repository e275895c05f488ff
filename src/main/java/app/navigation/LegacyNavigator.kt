/*
 * Handles a smaller set of navigation commands on one fixed container. A back command is first
 * offered to the topmost visible fragment that implements BackPressHandler. Only if that fragment
 * does not consume it is the stack popped or the exit action run. Push, replace and dialog
 * commands behave like those in the other navigator, and any other command throws.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.dalvoza.R
import ru.dalvoza.presentation.base.navigation.BackPressHandler

class LegacyNavigator(
    private val fragmentManager: FragmentManager,
    private val exitAction: () -> Unit
) : Navigator {

    private val containerId = R.id.main_stack_host

    override fun applyCommands(commands: Array<out Command>) {
        if (commands == null) return

        val fm = fragmentManager
        fm.executePendingTransactions()

        commands.forEach {
            when(it) {
                is BackCommand -> {
                    // Найти последний видимый BackPressHandler
                    val activeFragment: BackPressHandler? = fm.fragments
                        .asReversed()
                        .firstOrNull { fragment -> fragment.isVisible && fragment is BackPressHandler } as? BackPressHandler

                    // A true result means the fragment consumed the back press; with no such
                    // fragment the result is false.
                    val handledBack = activeFragment?.handleBackPress() ?: false

                    if(!handledBack) {
                        if (fm.backStackEntryCount > 0) {
                            // The pop here is always synchronous, whatever value inclusive has.
                            fm.popBackStackImmediate()
                        } else {
                            // Если нечего выгрузить из backstack, значит это корень стека.
                            // Отдаем управление уровню выше (Activity)
                            exitAction.invoke()
                        }
                    }
                }

                is AddScreen -> {
                    // Screens that are not FragmentScreen are skipped without error.
                    val fragment = it.screen as? FragmentScreen ?: return@forEach
                    val tag = (it.screen as? TaggedRouteScreen)?.tag ?: null

                    val t = fm.beginTransaction()
                    // The first visible fragment in the whole manager is hidden, whichever
                    // container holds it.
                    fm.fragments
                        .find { it.isVisible }
                        ?.also {
                            t.hide(it)
                        }

                    t.add(containerId, fragment.createFragment(fm.fragmentFactory), tag)
                    // The tag names the back stack entry, so popping it undoes both the add and
                    // the hide.
                    t.addToBackStack(tag)
                    t.commit()
                }

                is ReplaceStack -> {
                    val fragment = it.screen as? FragmentScreen ?: return@forEach

                    val t = fm.beginTransaction()
                    with (fm) {
                        repeat(backStackEntryCount) {
                            // These pops are queued ahead of the replace commit, so they run
                            // before it.
                            popBackStack()
                        }
                    }
                    t.replace(containerId, fragment.createFragment(fm.fragmentFactory), null)
                    t.commit()
                }

                is ShowDialog -> {
                    val fragment = it.screen as? FragmentScreen ?: return@forEach
                    with (fragment.createFragment(fm.fragmentFactory)) {
                        require(this is DialogFragment) { "Fragment is not a FragmentDialog" }
                        showNow(fm, it.tag)
                    }
                }

                else -> {
                    // Throwing stops the forEach, so commands later in the same array are not
                    // applied.
                    throw UnsupportedOperationException("Command $it")
                }
            }
        }
    }
}
