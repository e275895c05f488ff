// Stand-in for androidx.viewpager2 (not served on Maven Central): shows a RecyclerView.Adapter's items one full page at a time and settles on a page after a swipe.
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.B_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context)
    private val snapHelper = B_2()

    /** Told of each page selected; TabLayoutMediator listens here. */
    internal val pageSelectedListeners = ArrayList<(Int) -> Unit>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.q_2() {
            override fun c(newState: Int, recyclerView: RecyclerView) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                val page = snapHelper.d(layoutManager)?.let { RecyclerView.LayoutManager.M(it) } ?: return
                if (page != RecyclerView.NO_POSITION) select(page)
            }
        })
    }

    /** Each item view must fill the pager (match_parent both ways). */
    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter = value
            currentItem = 0
        }

    var currentItem: Int = 0
        private set

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.getItemCount() ?: 0
        if (count == 0) return
        val page = item.coerceIn(0, count - 1)
        recyclerView.scrollToPosition(page)
        select(page)
    }

    private fun select(page: Int) {
        if (page == currentItem) return
        currentItem = page
        pageSelectedListeners.toList().forEach { it(page) }
    }
}
