// Stand-in for androidx.viewpager (not served on Maven Central): shows one page of its PagerAdapter at a time, side by side with its neighbours, and changes page on a horizontal swipe.
package androidx.viewpager.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.roundToInt

open class ViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /** The objects of the pages kept now (the shown page and one on each side), by position. */
    private val items = sortedMapOf<Int, Any>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    /** Pages are made from the first measure on, once the pager is in its window's hierarchy. */
    private var firstLayout = true

    /** Told of each page selected and of each adapter set or changed; TabLayout listens here. */
    internal val pageSelectedListeners = ArrayList<(Int) -> Unit>()
    internal val adapterChangeListeners = ArrayList<() -> Unit>()

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            // Every kept page is dropped and made again from the new data.
            dropAll()
            currentItem = currentItem.coerceIn(0, maxOf(0, (adapter?.count ?: 1) - 1))
            adapterChangeListeners.toList().forEach { it() }
        }
    }

    var adapter: PagerAdapter? = null
        set(value) {
            field?.let {
                it.unregisterDataSetObserver(observer)
                dropAll()
            }
            field = value
            value?.registerDataSetObserver(observer)
            currentItem = 0
            adapterChangeListeners.toList().forEach { it() }
        }

    var currentItem: Int = 0
        set(value) {
            val count = adapter?.count ?: 0
            val item = if (count == 0) 0 else value.coerceIn(0, count - 1)
            val changed = field != item
            field = item
            if (firstLayout) requestLayout() else populate()
            scrollTo(item * width, 0)
            if (changed) pageSelectedListeners.toList().forEach { it(item) }
        }

    private fun dropAll() {
        val adapter = adapter ?: return
        if (items.isEmpty()) return
        adapter.startUpdate(this)
        for ((position, obj) in items) adapter.destroyItem(this, position, obj)
        items.clear()
        adapter.finishUpdate(this)
    }

    private fun populate() {
        val adapter = adapter ?: return
        val count = adapter.count
        adapter.startUpdate(this)
        val wanted = (currentItem - 1..currentItem + 1).filter { it in 0 until count }
        for (position in items.keys.toList()) {
            if (position !in wanted) adapter.destroyItem(this, position, items.remove(position)!!)
        }
        for (position in wanted) if (position !in items) items[position] = adapter.instantiateItem(this, position)
        items[currentItem]?.let { adapter.setPrimaryItem(this, currentItem, it) }
        adapter.finishUpdate(this)
    }

    private fun positionOf(child: View): Int? {
        val adapter = adapter ?: return null
        return items.entries.firstOrNull { adapter.isViewFromObject(child, it.value) }?.key
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
        firstLayout = false
        populate()
        val childWidth = MeasureSpec.makeMeasureSpec(maxOf(0, width - paddingLeft - paddingRight), MeasureSpec.EXACTLY)
        val childHeight = MeasureSpec.makeMeasureSpec(maxOf(0, height - paddingTop - paddingBottom), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(childWidth, childHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = positionOf(child)
            if (position == null) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = position * width + paddingLeft
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
        }
        scrollTo(currentItem * width, 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                lastX = ev.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val count = adapter?.count ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                val x = (scrollX + (lastX - ev.x).toInt()).coerceIn(0, maxOf(0, (count - 1) * width))
                lastX = ev.x
                scrollTo(x, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (width > 0) currentItem = (scrollX.toFloat() / width).roundToInt()
            }
        }
        return true
    }
}
