/*
 * Selects a CustomerTab on the tabs fragment and, when a caller passes a callback, posts it inside
 * a ShowTabRunnable to the main thread. Every public call ends in switchTab, which skips selectTab
 * when the requested tab is already current and its TabFlowFragment, found among the child
 * fragments, has a non-null root. One main-looper Handler holds all posted runnables, and an
 * observer on the host activity's lifecycle empties its queue on destroy.
 */
package ru.dalvoza.design.navigation.tab

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.navigation.deep.Route

class DefaultFragmentTabController<T: Enum<T>, F: TabsFragment<T, *>>(
    private val tabsFragment: F
) : TabNavigator<T, F> {
    companion object {
        @JvmStatic
        fun findTabFragment(
            tabsFragment: TabsFragment<*, *>,
            tab: Enum<*>
        ): TabFlowFragment? {
            // Matches the tab's enum name against tabName, so any enum type works; returns null
            // when no child TabFlowFragment carries that name.
            return tabsFragment.childFragmentManager.fragments
                .filterIsInstance<TabFlowFragment>()
                .firstOrNull { it.tabName == tab.name }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        // requireActivity throws unless the fragment is attached, so the controller must be built
        // after attachment.
        tabsFragment.requireActivity().lifecycle.addObserver(
            object: DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // A null token removes every pending runnable, so no queued ShowTabRunnable
                    // runs after the activity is destroyed.
                    handler.removeCallbacksAndMessages(null)
                }
            }
        )
    }

    /**
     * Wraps the callback in a lambda that only forwards the result; a null callback stays null.
     */
    override fun showTabAndGetItsRouter(tab: CustomerTab, source: Route.RouteSource, force: Boolean, onTabFragmentPreparedCallback: ((Any?) -> Unit)?) {
        switchTab(
            tab = tab,
            source = source,
            force = force,
            onTabFragmentPreparedCallback = onTabFragmentPreparedCallback?.let { callback ->
                { result: Any? -> callback(result) }
            }
        )
    }

    override fun forceShowTab(tab: CustomerTab, source: Route.RouteSource) {
        showTabAndGetItsRouter(
            tab = tab,
            source = source,
            force = true,
            onTabFragmentPreparedCallback = null
        )
    }

    override fun showFavoritesTab(source: Route.RouteSource, force: Boolean, onTabFragmentPreparedCallback: ((Any?) -> Unit)?) {
        switchTab(
            tab = CustomerTab.FAVORITES,
            source = source,
            force = force,
            onTabFragmentPreparedCallback = onTabFragmentPreparedCallback
        )
    }

    fun switchTab(tab: CustomerTab, source: Route.RouteSource, force: Boolean, onTabFragmentPreparedCallback: ((Any?) -> Unit)?) {
        // A tab counts as initialized only when it is already current and its flow fragment exists
        // with a non-null root; with FAVORITES current and rooted, a request for FAVORITES gives
        // true and a request for any other tab gives false.
        val isTabInitialized = if (tabsFragment.getCurrentTab() == tab) {
            val currentTab = tabsFragment.getCurrentTab()
            val isInitialized = currentTab?.let {
                findTabFragment(
                    tabsFragment = tabsFragment,
                    tab = it
                )?.root
            }
            isInitialized != null
        } else {
            false
        }
        // With force, selectTab runs even for the current, initialized tab.
        if (force || !isTabInitialized) {
            tabsFragment.selectTab(
                tab = tab,
                source = source
            )
            onTabFragmentPreparedCallback?.let {
                handler.post(
                    ShowTabRunnable(
                        this,
                        tabsFragment,
                        tab,
                        callback = it
                    )
                )
            }
        } else {
            // A non-null callback is posted in this branch too, so it reaches ShowTabRunnable on a
            // later main-loop pass whether or not the tab was switched.
            onTabFragmentPreparedCallback?.let {
                handler.post(
                    ShowTabRunnable(
                        this,
                        tabsFragment,
                        tab,
                        callback = it
                    )
                )
            }
        }
    }
}
