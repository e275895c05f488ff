// Stand-in for androidx.swiperefreshlayout (not served on Maven Central): a layout whose content, pulled down from its top, starts a refresh and shows a refresh mark while refreshing.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

open class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFF000000.toInt()
    }
    private val discPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private var listener: OnRefreshListener? = null
    private var downY = 0f
    private var pulling = false

    init {
        setWillNotDraw(false)
    }

    /** Whether the refresh mark shows; setting it does not call the listener. */
    var isRefreshing: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /** The mark is drawn in the first colour. */
    fun setColorSchemeColors(vararg colors: Int) {
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    /** The refresh mark is drawn on a disc of this colour. */
    fun setProgressBackgroundColorSchemeColor(color: Int) {
        discPaint.color = color
        invalidate()
    }

    private fun contentCanScrollUp(): Boolean = (0 until childCount).any { getChildAt(it).canScrollVertically(-1) }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing || contentCanScrollUp()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop) pulling = true
        }
        return pulling
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE ->
                if (isEnabled && !isRefreshing && ev.y - downY > touchSlop && !contentCanScrollUp()) pulling = true
            MotionEvent.ACTION_UP -> {
                if (pulling && ev.y - downY > triggerDistance) {
                    isRefreshing = true
                    listener?.onRefresh()
                }
                pulling = false
            }
            MotionEvent.ACTION_CANCEL -> pulling = false
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!isRefreshing) return
        val r = 12 * resources.displayMetrics.density
        val cx = width / 2f
        val cy = 3 * r
        canvas.drawCircle(cx, cy, 1.5f * r, discPaint)
        canvas.drawArc(RectF(cx - r, cy - r, cx + r, cy + r), 0f, 270f, false, paint)
    }

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    /** The same listener under its shrunk name, whose d() is onRefresh(). */
    interface f_2 : OnRefreshListener {
        fun d()

        override fun onRefresh() = d()
    }
}
