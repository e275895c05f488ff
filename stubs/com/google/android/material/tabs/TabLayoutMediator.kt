// Stand-in for com.google.android.material (not served on Maven Central): keeps a TabLayout's tabs in step with a ViewPager2's pages.
package com.google.android.material.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class TabLayoutMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val strategy: TabConfigurationStrategy,
) {
    private var attached = false

    /** Makes one tab per page, configured by the strategy, again whenever the adapter's data changes. */
    fun attach() {
        check(!attached) { "TabLayoutMediator is already attached" }
        val adapter = checkNotNull(viewPager.adapter) {
            "TabLayoutMediator attached before ViewPager2 has an adapter"
        }
        attached = true
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = populate()
        })
        viewPager.pageSelectedListeners.add { page -> tabLayout.getTabAt(page)?.let { tabLayout.selectTab(it, true) } }
        tabLayout.tabPageListener = { page -> if (viewPager.currentItem != page) viewPager.setCurrentItem(page, true) }
        populate()
    }

    private fun populate() {
        tabLayout.removeAllTabs()
        val count = viewPager.adapter?.getItemCount() ?: 0
        for (position in 0 until count) {
            val tab = tabLayout.newTab()
            strategy.onConfigureTab(tab, position)
            tabLayout.addTab(tab)
        }
        tabLayout.getTabAt(viewPager.currentItem)?.let { tabLayout.selectTab(it, true) }
    }

    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.g_2, position: Int)
    }
}
