/*
 * Draws a cluster badge bitmap: an inner disc in the given colour, a ring in the theme's cluster
 * colour around it, and the text centred on top, all sized to the text at screen density. getId
 * depends only on colour and text, so badges with equal values share one id. getImage renders anew
 * on each call and reads the display metrics and theme colours every time.
 */
package ru.dalvoza.presentation.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.yandex.runtime.image.ImageProvider
import kotlin.math.abs
import kotlin.math.sqrt
import ru.dalvoza.R

/**
 * Провадер изображений для кластера
 */
class ClusterTextImageProvider(
    private val context: Context,
    private val color: Int,
    private val text: String
) : ImageProvider() {

    /**
     * The id depends on the colour and the text.
     */
    override fun getId() = "text_${color}_$text"

    override fun getImage(): Bitmap {
        val screenMetrics = DisplayMetrics().also {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(it)
        }

        val textPaint = Paint().apply {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // The size scales with display density, not the font-scale setting, so at density 3
            // the text is 42 px.
            textSize = 14f * screenMetrics.density
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
            isAntiAlias = true
            color = TypedValue().also {
                context.theme.resolveAttribute(R.attr.secondaryTextColor, it, true)
            }.data
        }

        val textWidth = textPaint.measureText(text)
        val metrics = textPaint.fontMetrics
        val textHeight = abs(metrics.bottom) + abs(metrics.top)

        // Диагональ прямоугольника, в который вписан текст
        val diagonal = sqrt(textHeight.toDouble() * textHeight + textWidth * textWidth).toFloat()
        // Half the diagonal makes the circle enclose the text box, and 3 dp of padding is added.
        // Example: a 30×18 px text at density 2 gives a diagonal of about 35, a radius of about
        // 23.5, a border of 6 and an image of (2×29.5+0.5) → 59 px, since +0.5 rounds before toInt
        // truncates.
        val radius = diagonal / 2f + 3f * screenMetrics.density
        val borderWidth = 3f * screenMetrics.density
        val imageSize = (2.0 * (radius + borderWidth) + 0.5).toInt()

        val bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = TypedValue().also {
                context.theme.resolveAttribute(R.attr.backgroundMapMarkerClusterColor, it, true)
            }.data
        }

        // The outer disc is drawn first so the smaller inner disc drawn over it leaves a ring of
        // borderWidth.
        canvas.drawCircle(
            imageSize / 2f,
            imageSize / 2f,
            radius + borderWidth,
            backgroundPaint
        )

        backgroundPaint.apply {
            // The qualified this is needed because a bare color would name the Paint's own
            // property.
            color = this@ClusterTextImageProvider.color
        }
        canvas.drawCircle(
            imageSize / 2f,
            imageSize / 2f,
            radius,
            backgroundPaint
        )

        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically,
        // because ascent is negative.
        canvas.drawText(
            text,
            imageSize / 2f,
            imageSize / 2 - (metrics.ascent + metrics.descent) / 2f,
            textPaint
        )

        return bitmap
    }
}
