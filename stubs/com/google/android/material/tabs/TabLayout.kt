// Stand-in for com.google.android.material (not served on Maven Central): a horizontally scrolling row of text tabs, one of them selected.
package com.google.android.material.tabs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** The shrunk names the app uses: g_2 is Tab, d_2 is OnTabSelectedListener. */
open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<g_2>()
    private val listeners = ArrayList<d_2>()
    private var selected: g_2? = null
    private var viewPager: ViewPager? = null

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    val tabCount: Int get() = tabs.size

    fun getTabAt(index: Int): g_2? = tabs.getOrNull(index)

    fun addOnTabSelectedListener(listener: d_2) {
        if (listener !in listeners) listeners.add(listener)
    }

    /** Selects tab, tells the listeners and moves a linked pager to its page; there is no indicator to update. */
    fun selectTab(tab: g_2?, updateIndicator: Boolean) {
        val previous = selected
        if (previous === tab) {
            if (tab != null) listeners.toList().forEach { it.a(tab) }
            return
        }
        selected = tab
        previous?.let { it.view.isSelected = false; it.view.typeface = Typeface.DEFAULT }
        tab?.let { it.view.isSelected = true; it.view.typeface = Typeface.DEFAULT_BOLD }
        if (previous != null) listeners.toList().forEach { it.c(previous) }
        if (tab != null) {
            listeners.toList().forEach { it.b(tab) }
            viewPager?.let { if (it.currentItem != tab.position) it.currentItem = tab.position }
            tabPageListener?.invoke(tab.position)
            smoothScrollTo(maxOf(0, tab.view.left - (width - tab.view.width) / 2), 0)
        }
    }

    /** Set by TabLayoutMediator: moves its ViewPager2 to the tab selected. */
    internal var tabPageListener: ((Int) -> Unit)? = null

    /** Makes one tab per page of the pager's adapter, titled by getPageTitle, and keeps tab and page selection in step. */
    fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager ?: return
        val rebuild = {
            val adapter = viewPager.adapter
            removeAllTabs()
            if (adapter != null) {
                for (i in 0 until adapter.count) addTab(newTab().also { it.text = adapter.getPageTitle(i) })
                getTabAt(viewPager.currentItem)?.let { selectTab(it, true) }
            }
        }
        viewPager.adapterChangeListeners.add(rebuild)
        viewPager.pageSelectedListeners.add { page -> getTabAt(page)?.let { selectTab(it, true) } }
        rebuild()
    }

    internal fun newTab(): g_2 = g_2(TextView(context).apply {
        gravity = Gravity.CENTER
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
    })

    internal fun addTab(tab: g_2) {
        tab.position = tabs.size
        tabs.add(tab)
        tab.view.setOnClickListener { selectTab(tab, true) }
        strip.addView(tab.view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        if (selected == null) selectTab(tab, true)
    }

    internal fun removeAllTabs() {
        tabs.clear()
        strip.removeAllViews()
        selected = null
    }

    /** Tab: its text, and a tag in field a (also readable as tag). */
    class g_2 internal constructor(internal val view: TextView) {
        @JvmField
        var a: Any? = null

        var position: Int = -1
            internal set

        var tag: Any?
            get() = a
            set(value) {
                a = value
            }

        var text: CharSequence?
            get() = view.text
            set(value) {
                view.text = value
            }
    }

    /** OnTabSelectedListener: b is onTabSelected, c onTabUnselected and a onTabReselected. */
    interface d_2 {
        fun a(tab: g_2)
        fun b(tab: g_2)
        fun c(tab: g_2)
    }
}
