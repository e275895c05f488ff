/*
 * Reports to the enclosing TabVisibilityListener, on each back stack change in the tab flow's
 * child manager, whether the tab's base content is visible. It counts as visible when no
 * fragment's view sits in the flow's container, or when every such fragment is marked transparent.
 */
package ru.dalvoza.design.navigation.tab

import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment

class TabBackStackListener(private val tabFlow: TabFlowFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // The parent fragment is preferred and the activity is the fallback; when neither
        // implements the listener, nothing is reported.
        val tabVisibilityListener:TabVisibilityListener? = tabFlow.parentFragment as? TabVisibilityListener ?: tabFlow.activity as? TabVisibilityListener
        if (tabVisibilityListener != null) {
            // Glide's request-manager fragments have no view content, so they are left out of the
            // count.
            tabFlow.childFragmentManager.fragments.filter {
                it !is SupportRequestManagerFragment
            }.filter {
                it.view?.parent == tabFlow.views.container
            }.let { list ->
                if (list.isEmpty()) {
                    tabVisibilityListener.onTabVisibilityChanged(true)
                } else {
                    // Ignore transparent fragments.
                    if (list.all { it.arguments?.getBoolean("app_transparent_marker") == true }) {
                        tabVisibilityListener.onTabVisibilityChanged(true)
                    } else {
                        tabVisibilityListener.onTabVisibilityChanged(false)
                    }
                }
            }
        }
    }
}
