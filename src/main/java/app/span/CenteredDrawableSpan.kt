package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

/**
 * Спан для отрисовки иконки (drawable) внутри TextView с возможностью вертикального смещения.
 *
 * Этот спан рисует drawable вместо текста, что позволяет
 * иконке быть частью текста и участвовать в текстовом потоке.
 */
internal class CenteredDrawableSpan(
    private val drawable: Drawable,
    private val verticalOffset: Int
) : DynamicDrawableSpan() {
    override fun getDrawable(): Drawable = drawable

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Integer halves truncate: with a 40px line, a 24px icon and verticalOffset 4, the shift
        // is 20 - 12 + 4 = 12.
        val lineHeight = bottom - top
        val drawableHeight = drawable.intrinsicHeight

        // Центрируем drawable по вертикали относительно строки
        val verticalCenteringOffset = lineHeight / 2 - drawableHeight / 2

        // Вычисляем итоговый offset: центрирование + пользовательский оффсет
        val totalOffset = verticalCenteringOffset + verticalOffset

        // Save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save()
        canvas.translate(x, (top + totalOffset).toFloat())
        // The drawable's bounds must already be set, because both drawing and the span's measured
        // size use them.
        drawable.draw(canvas)
        canvas.restore()
    }
}
