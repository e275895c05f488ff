// Stand-in for the Android-only resource functions of androidx.compose.ui.res (not in Compose Multiplatform's desktop artifacts): read strings and drawables by R id through LocalContext.
package androidx.compose.ui.res

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toBgraBytes
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

@Composable
fun stringResource(id: Int): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id, *formatArgs)
}

@Composable
fun pluralStringResource(id: Int, count: Int): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(id, count)
}

@Composable
fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(id, count, *formatArgs)
}

@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    return remember(context, id) { resourcePainter(context, id) }
}

private val encodedImageSuffixes = listOf(".png", ".jpg", ".jpeg", ".webp", ".gif", ".bmp")

/** Loads a drawable resource: encoded images are decoded by Skia, other drawables are drawn into a bitmap. */
internal fun resourcePainter(context: Context, id: Int): Painter {
    val resources = context.resources
    val value = TypedValue()
    resources.getValue(id, value, true)
    val path = value.string?.toString().orEmpty().lowercase()
    if (encodedImageSuffixes.any { path.endsWith(it) }) {
        val bytes = resources.openRawResource(id).use { it.readBytes() }
        return BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
    }
    val drawable = context.getDrawable(id) ?: error("No drawable for resource id $id")
    // Unlike Compose on Android, whose painterResource gives a scalable vector painter for XML
    // vector drawables and rejects other non-bitmap drawables, this stub paints colour drawables
    // flat and rasterises every other drawable once at its intrinsic size, or 24 dp on a side when
    // it has none.
    if (drawable is ColorDrawable) return ColorPainter(Color(drawable.color))
    // Shapes, vectors and other drawables are drawn into a bitmap at their own size.
    val density = resources.displayMetrics.density
    val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (24 * density).toInt()
    val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (24 * density).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return BitmapPainter(bitmap.toImageBitmap())
}

internal fun Bitmap.toImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    return Image.makeRaster(info, pixels.toBgraBytes(), width * 4).toComposeImageBitmap()
}
