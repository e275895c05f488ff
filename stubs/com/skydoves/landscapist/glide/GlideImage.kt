// Stand-in for com.skydoves.landscapist.glide (served only as an Android AAR whose core module does not resolve on Maven Central): loads the image model (URL, Uri, file, resource id, bitmap, drawable) off the main thread, decodes it with Skia and draws it.
package com.skydoves.landscapist.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.resourcePainter
import androidx.compose.ui.res.toImageBitmap
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image as SkiaImage
import java.io.File
import java.net.URL

sealed class GlideImageState {
    object None : GlideImageState()
    object Loading : GlideImageState()
    data class Success(val data: Any?) : GlideImageState()
    data class Failure(val data: Any?, val reason: Throwable?) : GlideImageState()
}

/**
 * [requestOptions] stays with the caller: the image is decoded at its own size and scaled by
 * [imageOptions].
 */
@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    component: ImageComponent = ImagePluginComponent(),
    requestOptions: @Composable () -> Any? = { null },
    imageOptions: ImageOptions = ImageOptions(),
    onImageStateChanged: (GlideImageState) -> Unit = {},
    previewPlaceholder: Painter? = null,
    loading: @Composable (BoxScope.(imageState: GlideImageState.Loading) -> Unit)? = null,
    success: @Composable (BoxScope.(imageState: GlideImageState.Success, painter: Painter) -> Unit)? = null,
    failure: @Composable (BoxScope.(imageState: GlideImageState.Failure) -> Unit)? = null,
) {
    if (LocalInspectionMode.current && previewPlaceholder != null) {
        DrawPainter(previewPlaceholder, modifier, imageOptions)
        return
    }
    val context = LocalContext.current
    val model = imageModel()
    val onStateChanged by rememberUpdatedState(onImageStateChanged)
    var state by remember { mutableStateOf<GlideImageState>(GlideImageState.None) }
    var painter by remember { mutableStateOf<Painter?>(null) }
    LaunchedEffect(model) {
        state = GlideImageState.Loading
        onStateChanged(state)
        // Each load reads and decodes the model again with no memory or disk cache, unlike Glide,
        // which caches loaded images.
        val result = runCatching { withContext(Dispatchers.IO) { loadPainter(context, model) } }
        painter = result.getOrNull()
        state = result.fold(
            onSuccess = { GlideImageState.Success(model) },
            onFailure = { GlideImageState.Failure(model, it) },
        )
        onStateChanged(state)
    }
    // Only placeholder plugins take effect in this stub; other Landscapist plugins added to the
    // component, such as shimmer or palette ones, are ignored here, while the library applies
    // them.
    val plugins = (component as? ImagePluginComponent)?.mutablePlugins.orEmpty().filterIsInstance<PlaceholderPlugin>()
    when (val current = state) {
        is GlideImageState.Success -> {
            val loaded = painter ?: return
            if (success != null) {
                Box(modifier) { success(current, loaded) }
            } else {
                DrawPainter(loaded, modifier, imageOptions)
            }
        }
        is GlideImageState.Failure -> when {
            failure != null -> Box(modifier) { failure(current) }
            else -> plugins.lastOrNull { it !is PlaceholderPlugin.Loading }
                ?.let { DrawPainter(it.painter, modifier, imageOptions) }
                ?: Box(modifier)
        }
        else -> when {
            loading != null -> Box(modifier) { loading(GlideImageState.Loading) }
            else -> plugins.lastOrNull { it !is PlaceholderPlugin.Failure }
                ?.let { DrawPainter(it.painter, modifier, imageOptions) }
                ?: Box(modifier)
        }
    }
}

@Composable
private fun DrawPainter(painter: Painter, modifier: Modifier, imageOptions: ImageOptions) {
    Box(modifier, propagateMinConstraints = true) {
        Image(
            painter = painter,
            contentDescription = imageOptions.contentDescription,
            alignment = imageOptions.alignment,
            contentScale = imageOptions.contentScale,
            alpha = imageOptions.alpha,
            colorFilter = imageOptions.colorFilter,
        )
    }
}

/**
 * A ByteArray model ends in the Failure state here, though Glide loads a byte array as an encoded
 * image.
 */
private fun loadPainter(context: Context, model: Any?): Painter = when (model) {
    null -> throw IllegalArgumentException("No image model")
    is Painter -> model
    is ImageBitmap -> BitmapPainter(model)
    is Bitmap -> BitmapPainter(model.toImageBitmap())
    is Drawable -> BitmapPainter(model.toBitmap().toImageBitmap())
    is Int -> resourcePainter(context, model)
    is Uri -> BitmapPainter(decode(readUri(context, model)))
    is File -> BitmapPainter(decode(model.readBytes()))
    is URL -> BitmapPainter(decode(model.openStream().use { it.readBytes() }))
    is String -> BitmapPainter(decode(readUri(context, Uri.parse(model))))
    else -> throw IllegalArgumentException("Unsupported image model ${model.javaClass.name}")
}

private fun readUri(context: Context, uri: Uri): ByteArray = when (uri.scheme) {
    "http", "https" -> URL(uri.toString()).openStream().use { it.readBytes() }
    null -> File(uri.toString()).readBytes()
    else -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw IllegalArgumentException("Cannot open $uri")
}

private fun decode(bytes: ByteArray): ImageBitmap = SkiaImage.makeFromEncoded(bytes).toComposeImageBitmap()

private fun Drawable.toBitmap(): Bitmap {
    val width = intrinsicWidth.coerceAtLeast(1)
    val height = intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(android.graphics.Canvas(bitmap))
    return bitmap
}
