/*
 * Turns navigation commands into FragmentManager transactions for one fragment stack.
 * applyCommands first flushes pending transactions, then handles each command in array order, so
 * later commands see the changes earlier ones committed. Regular screens go into containerId and
 * hide the screen they cover. Modal screens go through showModal into rootId, tagged with argument
 * flags that later modals read to decide what to hide. Screens that are not a FragmentScreen are
 * skipped. Command types without a branch are ignored without error.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * containerId holds pushed and replaced screens, rootId holds modals and is what ClearStack
 * checks, and exitAction runs when back is pressed on an empty stack.
 */
class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val rootId: Int,
    private val exitAction: () -> Unit
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        val fm = fragmentManager
        // Flushing here makes fm.fragments and backStackEntryCount reflect transactions committed
        // asynchronously by earlier calls.
        fm.executePendingTransactions()

        commands.forEach {
            when(it) {
                is AddScreen -> {
                    // return@forEach skips only this command; the rest of the array is still
                    // handled.
                    val fragment = it.screen as? FragmentScreen ?: return@forEach
                    val tag = (it.screen as? TaggedRouteScreen)?.tag ?: null

                    val t = fm.beginTransaction()
                    // The screen shown in the container is hidden (not a pager's page that shares
                    // this manager); popping this entry reverses the hide.
                    fm.fragments
                        .find { it.isVisible && it.id == containerId }
                        ?.also {
                            t.hide(it)
                        }

                    t.add(containerId, fragment.createFragment(fm.fragmentFactory), tag)
                    // The tag also names the back stack entry, so one pop undoes both the add and
                    // the hide.
                    t.addToBackStack(tag)
                    t.commit()
                }

                is ReplaceStack -> {
                    val fragment = it.screen as? FragmentScreen ?: return@forEach

                    val t = fm.beginTransaction()
                    with (fm) {
                        // popBackStack only queues each pop; they are queued before t.commit(), so
                        // they run first, and the replace is not added to the back stack.
                        repeat(backStackEntryCount) {
                            popBackStack()
                        }
                    }
                    t.replace(containerId, fragment.createFragment(fm.fragmentFactory), null)
                    t.commit()
                }

                is CodeScannerView -> showModal(it)

                is NoOp -> {}

                is FavoriteErrorConsumer -> {
                    // The count is read once before the loop, so with 3 entries exactly 3
                    // synchronous pops run.
                    repeat(fm.backStackEntryCount) {
                        fm.popBackStackImmediate()
                    }
                }

                is ClearStack -> {
                    // Pops synchronously for as long as any fragment is still found in rootId,
                    // where showModal places modals.
                    while (fm.findFragmentById(rootId) != null) {
                        fm.popBackStackImmediate()
                    }
                }

                is BackCommand -> {
                    // inclusive true pops synchronously now; false queues the pop to run later.
                    val dismissBehavior = it.inclusive
                        if (fm.backStackEntryCount > 0) {

                            if (dismissBehavior) fm.popBackStackImmediate()
                            else fm.popBackStack()
                        }
                        else {
                            // Если нечего выгрузить из backstack, значит это корень стека.
                            // Отдаем управление уровню выше (Activity)
                            exitAction.invoke()
                        }
                }

                is BackToScreen -> {
                    // A fragment is created only to learn its class; the target is the first
                    // existing fragment of that class.
                    val screenClass = (it.screen as? FragmentScreen)?.createFragment(fm.fragmentFactory)?.let { screenFragment -> screenFragment::class.java }
                    val fragment = screenClass?.let { cls -> fm.fragments.find { it::class.java == cls } }
                    if (fragment != null) {
                        // Pops until the target is the last fragment or the back stack is empty;
                        // with no match, one pop is done instead.
                        while (fm.backStackEntryCount > 0 && fm.fragments.last() != fragment) {
                            fm.popBackStackImmediate()
                        }
                    } else {
                        fm.popBackStackImmediate()
                    }
                }

                is ShowDialog -> {
                    val fragment = it.screen as? FragmentScreen ?: return@forEach
                    with (fragment.createFragment(fm.fragmentFactory)) {
                        // A non-dialog fragment fails with IllegalArgumentException; showNow
                        // commits the dialog synchronously under the given tag.
                        require(this is DialogFragment) { "Fragment is not a FragmentDialog" }
                        showNow(fm, it.tag)
                    }
                }

                is LinkClickSpan -> {
                    // A missing tag or a fragment that is not a dialog leaves the stack unchanged.
                    with (fragmentManager.findFragmentByTag(it.tag)) {
                        if (this is DialogFragment) {
                            dismiss()
                        }
                    }
                }

                is BackToTaggedScreen -> {
                    val targetFragment: Fragment? = fm.findFragmentByTag(it.tag)
                    if (targetFragment != null) {
                        val currentFragments = fm.fragments
                        val targetIndex = currentFragments.indexOf(targetFragment)

                        // The count includes the target itself: with fragments [A, B, T, C] and T
                        // at index 2, 4 - 2 = 2 pops run.
                        val backStackCount = currentFragments.size - targetIndex

                        repeat(backStackCount) {
                            fm.popBackStackImmediate()
                        }
                        // The screen is shown again as an opaque modal, and the flush applies it
                        // before the next command.
                        showModal(CodeScannerView(it.screen, false))
                        fm.executePendingTransactions()
                    }
                }

                is OrderUseCase -> {
                    val fragment: Fragment = fm.findFragmentByTag(it.tag) ?: return@forEach
                    // Dialogs are left out of the count: for [A, B, dialog, C] with target B, the
                    // list [A, B, C] gives 3 - 1 = 2 pops.
                    val backstackFragments = fm.fragments.filter { it !is DialogFragment }
                    val currentFragmentIndex = backstackFragments.indexOf(fragment)
                    repeat(backstackFragments.size - currentFragmentIndex) {
                        fm.popBackStackImmediate()
                    }
                }

                is ResetStack -> {
                    fm.run {
                        val fragment: Fragment? = findFragmentByTag(null)
                        fragments.indexOf(fragment)
                    }
                    with (fm) {
                        // The bottom screen: it and every screen above it are popped.
                        val fragment = fm.fragments.firstOrNull { it !is DialogFragment }
                        if (fragment != null) {
                            fm.fragments.indexOf(fragment)
                            val backstackFragments = fm.fragments.filter { it !is DialogFragment }
                            // The bottom screen has index 0, so the pop count equals the number of
                            // non-dialog fragments, e.g. 3 pops for 3.
                            val currentFragmentIndex = backstackFragments.indexOf(fragment)
                            repeat(backstackFragments.size - currentFragmentIndex) {
                                fm.popBackStackImmediate()
                            }
                        }
                    }
                }

                is ProceedClickListener -> {
                    // This command only flushes pending transactions.
                    fm.executePendingTransactions()
                }


            }
        }
    }

    private fun showModal(it: CodeScannerView) {
        val fragment = it.screen as? FragmentScreen ?: return
        val tag = (it.screen as? TaggedRouteScreen)?.tag ?: null

        val t = fragmentManager.beginTransaction()
        // The reversed search picks the topmost visible fragment, while the AddScreen branch takes
        // the one in the container.
        val underlying = fragmentManager
            .fragments
            .asReversed()
            .find { it.isVisible }
        // A transparent modal leaves the screen beneath it visible.
        if (!it.transparent && underlying != null) {
            t.hide(underlying)
        }

        val fragment_ = fragment.createFragment(fragmentManager.fragmentFactory)
        // The modal flag is written into the fragment's own arguments, so it stays with the
        // fragment instance.
        val args = (fragment_.arguments ?: Bundle()).apply { putBoolean("app_modal_marker", true) }
        fragment_.arguments = args

        if (it.transparent) {
            // Only transparent modals get this flag, which a later showModal checks on the
            // fragment beneath it.
            val args1 = (fragment_.arguments ?: Bundle()).apply { putBoolean("app_transparent_marker", true) }
            fragment_.arguments = args1
        }

        // Если видимый фрагмент сам является прозрачной модалкой
        // (флаг app_transparent_marker в его arguments), скрыть также фрагмент под ним.
        if (underlying != null && underlying.arguments?.getBoolean("app_transparent_marker") == true) {
            val fragments = fragmentManager.fragments
            // The last visible fragment is the underlying one, so the fragment before it is hidden
            // too: visible at index 3 hides index 2, and index 0 hides nothing.
            val visibleIndex = fragments.indexOfLast { it.isVisible }
            fragments.getOrNull(visibleIndex - 1)?.let { prevCovering ->
                t.hide(prevCovering)
            }
        }

        // Modals go into rootId, not containerId, and their back stack entry has no name.
        t.add(rootId, fragment_, tag)
        t.addToBackStack(null)
        t.commit()
    }
}
