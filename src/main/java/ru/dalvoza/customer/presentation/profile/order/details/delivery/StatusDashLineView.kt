/*
 * Draws a vertical column of short dashes down the view's height. A 1dp-wide bitmap holding one
 * run of dashes is drawn once at construction, and onDraw then stamps that bitmap over and over at
 * a fixed vertical period. Both the bitmap and the paint are created in init, so onDraw can rely
 * on them being ready.
 */
package ru.dalvoza.customer.presentation.profile.order.details.delivery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt
import ru.dalvoza.presentation.base.extension.dp

class StatusDashLineView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val bitmapHeight: Int = 32.dp
    private val dashPeriod: Int = bitmapHeight + (11.5f).dp // 32 + 11.5
    private lateinit var dash: Bitmap
    private lateinit var paint: Paint

    init {
        initDash(context)
    }

    private fun initDash(context: Context) {
        paint = Paint()
        dash = Bitmap.createBitmap(
            1.dp, bitmapHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(dash)
        val p = Paint()
        val typedValue = TypedValue()

        // theme colour attribute used for the dashes
        context.theme.resolveAttribute(2130968659, typedValue, true)
        p.color = typedValue.data
        p.style = Paint.Style.STROKE
        // Within the 32dp bitmap, the dashes alternate 2dp drawn and 3.5dp blank, and the round
        // caps lengthen each drawn part slightly.
        p.pathEffect = DashPathEffect(floatArrayOf(2f.dp.toFloat(), 3.5f.dp.toFloat()), 0f)
        p.isAntiAlias = true
        p.strokeWidth = 2f.dp.toFloat()
        p.strokeCap = Paint.Cap.ROUND
        c.drawLine(0f, 0f, 0f, dash.height.toFloat(), p)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The number of copies is height divided by the period, rounded, minus one, and never
        // below zero. For example, a height of 3.2 periods rounds to 3, so 2 bitmaps are drawn,
        // and any height under 1.5 periods draws none.
        val limit = max((height.toFloat() / dashPeriod).roundToInt() - 1, 0)
        for (i in 0 until limit) {
            val top = (i * dashPeriod).toFloat()
            canvas.drawBitmap(dash, 0f, top, paint)
        }
    }
}
