package ui.drawscope

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.LayoutDirection
import geometry.CornerRadius
import geometry.Offset
import geometry.Size
import unit.Density
import unit.IntOffset
import unit.IntSize

/**
 * Implements DrawScope by issuing every primitive onto drawParams.canvas. Only two Paint objects
 * exist, one fill and one stroke, reused by every call; each call therefore rewrites every
 * property it depends on, or a value left by the previous call would carry over.
 */
class CanvasDrawScope : DrawScope {

    /**
     * Mutable holder for what drawing depends on. The draw context and the density, direction and
     * font scale getters read through it, so reassigning a field affects every later call.
     */
    class DrawParams(
        var density: Density,
        var layoutDirection: LayoutDirection,
        var canvas: Canvas,
        var size: Size
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (size != other.size) return false

            return true
        }

        /**
         * Built from the same four fields as equals, so equal params hash equally. Since the
         * fields are var, changing one while the object sits in a hashed collection makes it
         * unfindable there.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, " +
                    "size=$size)"
        }
    }

    /**
     * Inner, so size and canvas read and write the enclosing scope's drawParams rather than a
     * copy; setting size here changes it for the scope too.
     */
    inner class DrawContextImpl : DrawContext {
        val transform: DrawTransform = DrawTransform(this)

        override var size: Size
            get() = drawParams.size
            set(value) { drawParams.size = value }

        override val canvas: Canvas
            get() = drawParams.canvas
    }

    var strokePaint: Paint? = null
    var fillPaint: Paint? = null

    /**
     * Defaults until reassigned: DefaultDensity, left-to-right, a DefaultCanvas and zero size.
     */
    val drawParams = DrawParams(
        density = DefaultDensity,
        layoutDirection = LayoutDirection.Ltr,
        canvas = DefaultCanvas(),
        size = Size.Zero
    )

    override val drawContext: DrawContextImpl = DrawContextImpl()

    /**
     * Read from drawParams on each access, so a replaced density applies to the next draw.
     */
    override val density: Float
        get() = drawParams.density.density

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val fontScale: Float
        get() = drawParams.density.fontScale

    /**
     * Draw a rectangle with rounded edges
     *
     * @param topLeft offset from the top left of the canvas to draw the rectangle
     * @param size size to draw the rectangle
     * @param style whether the rectangle should be filled or stroked (defined by a
     * stroke width, join, etc)
     */
    override fun drawRoundRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        radius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Canvas takes edges, not a size: topLeft (10, 20) with size 30x40 gives right 40 and
        // bottom 60.
        drawParams.canvas.drawRoundRect(
            left = topLeft.x,
            top = topLeft.y,
            right = topLeft.x + size.width,
            bottom = topLeft.y + size.height,
            radiusX = radius.x,
            radiusY = radius.y,
            paint = configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawPainter(
        painter: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            painter,
            configureShaderPaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawPath(
        brush: Brush?,
        first: Offset,
        second: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Always drawn with the stroke paint, since there is no style parameter; width, cap and
        // path effect come from the arguments.
        drawParams.canvas.drawLine(
            first,
            second,
            obtainStrokePaint().apply {
                if (brush != null) {
                    brush.a(alpha, size, this)
                } else {
                    if (this.alpha != alpha) {
                        this.alpha = alpha
                    }
                }
                // Each property is assigned only when it differs, skipping redundant setter work
                // on the shared paint.
                if (this.colorFilter != colorFilter) {
                    this.colorFilter = colorFilter
                }
                if (this.blendMode != blendMode) {
                    this.blendMode = blendMode
                }
                if (this.strokeWidth != strokeWidth) {
                    this.strokeWidth = strokeWidth
                }
                // Miter limit 4, Miter join and Low quality are forced, so values from an earlier
                // Stroke style do not carry into this line.
                if (this.strokeMiterLimit != 4.0f) {
                    this.strokeMiterLimit = 4.0f
                }
                if (this.strokeCap != cap) {
                    this.strokeCap = cap
                }
                if (this.strokeJoin != StrokeJoin.Miter) {
                    this.strokeJoin = StrokeJoin.Miter
                }
                if (this.pathEffect != pathEffect) {
                    this.pathEffect = pathEffect
                }
                if (this.filterQuality != FilterQuality.Low) {
                    this.filterQuality = FilterQuality.Low
                }
            }
        )
    }

    /**
     * Primitive to draw a circle
     *
     * @param center position within the DrawScope where the center of the circle will be
     * drawn
     * @param radius radius for the circle
     * @param style whether the circle should be filled or stroked (defined by a stroke
     * width, join, etc)
     */
    override fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.t(
            radius, center,
            configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Draw a rectangle within the bounds of the [size] and [topLeft] offset relative to the
     * bounding box edges within the DrawScope.
     *
     * @param brush content to draw within the rectangle bounds
     * @param topLeft offset from the top left of the canvas to draw the rectangle
     * @param size size to draw the rectangle
     * @param style whether the rectangle should be filled or stroked (defined by a
     * stroke width, join, etc)
     */
    override fun drawRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            left = topLeft.x,
            top = topLeft.y,
            right = topLeft.x + size.width,
            bottom = topLeft.y + size.height,
            paint = configureShaderPaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    /**
     * Draw a rectangle at [topLeft] with the given [size], filled or stroked with [color].
     */
    override fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            left = topLeft.x,
            top = topLeft.y,
            right = topLeft.x + size.width,
            bottom = topLeft.y + size.height,
            paint = configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Draw [image] with its top left corner at [topLeft].
     */
    override fun drawImage(
        image: ImageBitmap,
        topLeft: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // A null brush makes configureShaderPaint clear any shader and reset the colour, so a
        // brush from an earlier draw does not affect the image.
        drawParams.canvas.drawImage(
            image,
            topLeft,
            configureShaderPaint(null, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        // The only call here that passes the caller's filterQuality instead of Low.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configureShaderPaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * Primitive to draw a line between the two provided points
     *
     * @param color color to draw the line
     * @param start start position within the DrawScope from where to begin drawing the line
     * @param end end position within the DrawScope where to end the line
     * @param strokeWidth stroke width in pixels to draw the line with
     * @param pathEffect optional PathEffect to apply for the line
     * @param alpha opacity to be applied to [color]
     * @param colorFilter color filter to apply to [color] when drawn into the destination
     * @param blendMode blending algorithm to apply [color] when drawn into the destination
     */
    override fun drawLine(
        color: Color,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawLine(
            start,
            end,
            obtainStrokePaint().apply {
                // Alpha is folded into the colour rather than set on the paint: colour alpha 0.8
                // with alpha 0.5 gives 0.4. At exactly 1.0 the colour is used unchanged.
                val targetColor = if (alpha != 1.0f) {
                    color.copy(alpha = color.alpha * alpha)
                } else {
                    color
                }
                if (this.color != targetColor) {
                    this.color = targetColor
                }
                // A shader left by a brush draw would take precedence over the colour, so it is
                // cleared.
                if (this.shader != null) {
                    this.shader = null
                }
                if (this.colorFilter != colorFilter) {
                    this.colorFilter = colorFilter
                }
                if (this.blendMode != blendMode) {
                    this.blendMode = blendMode
                }
                if (this.strokeWidth != strokeWidth) {
                    this.strokeWidth = strokeWidth
                }
                if (this.strokeMiterLimit != 4.0f) {
                    this.strokeMiterLimit = 4.0f
                }
                if (this.strokeCap != cap) {
                    this.strokeCap = cap
                }
                if (this.strokeJoin != StrokeJoin.Miter) {
                    this.strokeJoin = StrokeJoin.Miter
                }
                if (this.pathEffect != pathEffect) {
                    this.pathEffect = pathEffect
                }
                if (this.filterQuality != FilterQuality.Low) {
                    this.filterQuality = FilterQuality.Low
                }
            }
        )
    }

    /** Returns the shared stroke paint, creating it on first use. */
    fun obtainStrokePaint(): Paint =
        this.strokePaint ?: Paint().apply {
            // Style is set only here at creation; nothing else changes it, so this paint stays a
            // stroke.
            style = PaintingStyle.Stroke
            this@CanvasDrawScope.strokePaint = this
        }

    /**
     * Draw an arc from [startAngle] sweeping by [sweepAngle] within the rectangle at
     * [topLeft] with the given [size].
     *
     * @param color color to draw the arc
     * @param alpha opacity to be applied to [color]
     * @param style whether the arc should be filled or stroked (defined by a stroke width, join)
     * @param colorFilter color filter to apply to [color] when drawn into the destination
     * @param blendMode blending algorithm to apply [color] when drawn into the destination
     */
    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.j(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            startAngle,
            sweepAngle,
            configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Draw the path [points] filled or stroked with [color].
     */
    override fun drawPoints(
        points: Path,
        color: Color,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            points,
            configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Draw a rectangle with rounded edges filled or stroked with [brush].
     *
     * @param brush content to draw within the rectangle bounds
     * @param topLeft offset from the top left to offset drawing the rectangle
     * @param size size to draw the rectangle
     */
    override fun drawRoundRectWithImage(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        radius: CornerRadius,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            left = topLeft.x,
            top = topLeft.y,
            right = topLeft.x + size.width,
            bottom = topLeft.y + size.height,
            radiusX = radius.x,
            radiusY = radius.y,
            paint = configureShaderPaint(brush, style, alpha, colorFilter, blendMode, FilterQuality.Low)
        )
    }

    /**
     * Created on first use and cached in fillPaint; Fill is set once here and never changed.
     */
    private fun obtainFillPaint(): Paint =
        this.fillPaint ?: Paint().apply {
            style = PaintingStyle.Fill
            this@CanvasDrawScope.fillPaint = this
        }

    /**
     * Picks one of the two shared paints. For Stroke, all stroke geometry is copied from the
     * style, replacing whatever a previous line draw left.
     */
    fun selectPaint(style: DrawStyle): Paint {
        return when (style) {
            // The fill paint never has stroke settings written, so nothing needs resetting.
            Fill -> obtainFillPaint()
            is Stroke -> obtainStrokePaint().apply {
                if (this.strokeWidth != style.width) {
                    this.strokeWidth = style.width
                }
                if (this.strokeCap != style.cap) {
                    this.strokeCap = style.cap
                }
                if (this.strokeMiterLimit != style.miter) {
                    this.strokeMiterLimit = style.miter
                }
                if (this.strokeJoin != style.join) {
                    this.strokeJoin = style.join
                }
                if (this.pathEffect != style.pathEffect) {
                    this.pathEffect = style.pathEffect
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun configurePaint(
        color: Color,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ): Paint {
        // Solid-colour setup shared by the colour primitives; alpha is folded into the colour as
        // in drawLine.
        return selectPaint(style).apply {
            val targetColor = if (alpha != 1.0f) {
                color.copy(alpha = color.alpha * alpha)
            } else {
                color
            }
            if (this.color != targetColor) {
                this.color = targetColor
            }
            // Cleared because a shader from an earlier brush draw would override the colour.
            if (this.shader != null) {
                this.shader = null
            }
            if (this.colorFilter != colorFilter) {
                this.colorFilter = colorFilter
            }
            if (this.blendMode != blendMode) {
                this.blendMode = blendMode
            }
            if (this.filterQuality != FilterQuality.Low) {
                this.filterQuality = FilterQuality.Low
            }
        }
    }

    /**
     * Brush setup shared by the brush and image primitives. A non-null brush is given alpha, the
     * scope size and the paint; null clears the shader, resets the colour and applies alpha
     * directly.
     */
    fun configureShaderPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) = selectPaint(style).apply {
        if (brush != null) {
            brush.a(alpha, size, this)
        } else {
            if (this.shader != null) {
                this.shader = null
            }
            // Colour is assigned before alpha because setting a colour replaces the paint's alpha
            // too; in the other order the requested alpha would be lost. Black with alpha 0.5
            // draws at half opacity.
            if (this.color != Color.Black) {
                this.color = Color.Black
            }
            if (this.alpha != alpha) {
                this.alpha = alpha
            }
        }
        if (this.colorFilter != colorFilter) {
            this.colorFilter = colorFilter
        }
        if (this.blendMode != blendMode) {
            this.blendMode = blendMode
        }
        // Low unless the caller passes otherwise; only drawImageRect does here.
        if (this.filterQuality != filterQuality) {
            this.filterQuality = filterQuality
        }
    }
}
