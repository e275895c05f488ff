/*
 * Hosts one tab's own navigation stack in a child fragment manager. It drives that stack through a
 * Cicerone router, whose navigator is set on resume and removed on pause. On first creation it
 * opens the fragment from createTabFragment as the tab's starting screen. Back presses go to the
 * top child first and then pop the child back stack. The tab name comes from the "tab" argument,
 * and bottomMargin sets the container's bottom margin.
 */
package ru.dalvoza.design.navigation.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.navigation.ForwardCommand3
import app.navigation.FragmentNavigator
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import app.navigation.toRoute
import com.github.terrakok.cicerone.Cicerone
import ru.dalvoza.design_common.R
import ru.dalvoza.design_common.databinding.FragmentTabContainerBinding
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import by.kirich1409.viewbindingdelegate.viewBinding

abstract class TabFlowFragment : Fragment(R.layout.fragment_tab_container), RouterProvider, BackPressHandler {
    internal val views: FragmentTabContainerBinding by viewBinding(FragmentTabContainerBinding::bind)

    private val cicerone = Cicerone.create(RouterRoot())
    private var navigator: FragmentNavigator? = null
    private var backStackListener: TabBackStackListener? = null

    protected abstract fun createTabFragment(tabName: String): Fragment

    /**
     * Empty when the "tab" argument is missing.
     */
    val tabName: String get() = arguments?.getString("tab").orEmpty()

    protected open val bottomMargin: Int = 56.dp

    override val root: RouterRoot get() = cicerone.router

    /**
     * Requires at least one child fragment, because last() throws on an empty list. Returns false
     * only when the top child does not handle the press and the back stack is empty.
     */
    override fun onBackPressed(): Boolean {
        val topFragment = childFragmentManager.fragments.last()
        if ((topFragment as? BackPressHandler)?.onBackPressed() == true) {
            return true
        }

        val result = childFragmentManager.backStackEntryCount > 0

        if (result) {
            childFragmentManager.popBackStack()
        }

        return result
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The starting screen opens only when the container holds no fragment, so it is not added
        // again when a restored child already fills the container.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            root.execute(ForwardCommand3(createTabFragment(tabName).toRoute()))
        }

        // Removing the previous listener first keeps a single TabBackStackListener registered if
        // this runs again on the same instance.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = TabBackStackListener(this).also { childFragmentManager.addOnBackStackChangedListener(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the tab dismisses every child DialogFragment; showing the tab again does not
            // bring them back.
            switchDialogsVisibility(visible = false)
        }
    }

    override fun onPause() {
        super.onPause()
        cicerone.getNavigatorHolder().removeNavigator()
    }

    override fun onResume() {
        super.onResume()

        val holder = cicerone.getNavigatorHolder()
        // The navigator is built once and reused on later resumes; its trailing lambda does
        // nothing.
        if (navigator == null) {
            navigator = FragmentNavigator(
                childFragmentManager,
                R.id.container,
                R.id.dialogContainer
            ) {
            }
        }
        holder.setNavigator(navigator!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val backStack = childFragmentManager.fragments
        // Records whether the last child fragment is the one in the dialog container; this also
        // needs at least one child fragment.
        outState.putBoolean("match_container", backStack.last() == childFragmentManager.findFragmentById(R.id.dialogContainer))
        super.onSaveInstanceState(outState)
    }

    private fun switchDialogsVisibility(visible: Boolean) {
        childFragmentManager
            .fragments
            .forEach { fragment ->
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (views.container.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }

    companion object {
        /**
         * Same key as the literal that tabName reads.
         */
        const val ARG_TAB = "tab"
    }
}
