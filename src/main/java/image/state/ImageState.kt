/*
 * Models image loading states. The Loading state also renders itself, drawing its source with the
 * alignment, color filter and other image options, and returns itself so the state stays
 * unchanged.
 */
package image.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.a
import imaging.ImageSource
import request.RequestExecutor

public sealed class ImageState {

  public data class Loading(val source: Any?) : ImageState(), ImageSource.Renderer {
    @Composable
    override fun draw(
      modifier: Modifier,
      imageOptions: ImageOptions,
      executor: RequestExecutor,
    ): ImageState {
      // Nothing is drawn while the source is null.
      source?.let {
        a(
          it,
          modifier,
          imageOptions.alignment,
          imageOptions.c,
          imageOptions.b,
          imageOptions.colorFilter,
          imageOptions.e,
        )
      }
      return this
    }
  }
}
