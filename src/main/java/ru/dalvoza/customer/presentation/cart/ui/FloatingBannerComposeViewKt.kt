/*
 * Draws a tappable banner made of a cropped background image, a fitted foreground image, a centred
 * title and a close button, all taken from the given view model. Each image's load state is kept
 * in its own remembered flag. The caller is told through onLoadingChanged whether both images are
 * loaded at once. That report goes out from the image callbacks and again after each
 * recomposition.
 */
package ru.dalvoza.customer.presentation.cart.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState
import ru.dalvoza.customer.presentation.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Плавающий баннер: фоновое и основное изображения, заголовок и кнопка закрытия.
 * Подходит для использования внутри Compose-дерева: LazyColumn, Column, Row, Box и т.п.
 *
 * @param bannerViewModel viewModel
 * @param onLoadingChanged вызывается с true, когда загружены оба изображения
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FloatingBannerComposeView(modifier: Modifier = Modifier, bannerViewModel: FloatingBannerViewModel, onLoadingChanged: (Boolean) -> Unit) {
    // Each flag is true only while its image is in the Success state. Any other state, including
    // loading or failure, sets it back to false.
    var isBackgroundLoaded by remember { mutableStateOf(false) }
    var isForegroundLoaded by remember { mutableStateOf(false) }

    // The lambda is remembered per onLoadingChanged instance. It reads the delegated flags when
    // called, so it always reports their current values rather than those at creation.
    val onBackgroundOrForegroundChange = remember(onLoadingChanged) {
        {
            val isLoaded = isBackgroundLoaded && isForegroundLoaded
            onLoadingChanged(isLoaded)
        }
    }

    // This runs after every successful recomposition, so onLoadingChanged is called again with the
    // combined flag on top of the calls from the image callbacks. Callers can therefore receive
    // the same value several times in a row.
    SideEffect(onBackgroundOrForegroundChange)

    // With Color.Unspecified the surface paints no background of its own, so the images show
    // through. Taps not taken by the close button go to the view model's onClick.
    Surface(
        onClick = bannerViewModel.onClick,
        modifier = modifier
            .fillMaxSize()
            .height(48.dp),
        color = Color.Unspecified,
    ) {
        // Children draw in declaration order, so the background sits at the bottom, then the
        // foreground, the title and the close button on top.
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // Crop fills the whole banner and trims edges when the aspect ratios differ.
            GlideImage(
                imageModel = { bannerViewModel.backgroundImageUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                onImageStateChanged = { painterState ->
                    isBackgroundLoaded = painterState is GlideImageState.Success
                    onLoadingChanged(isBackgroundLoaded && isForegroundLoaded)
                }
            )

            // Fit keeps the entire foreground image visible over the background. For example, if
            // the background is in Success and this image is Loading, false is reported. Once this
            // image reaches Success, the callback reports true.
            GlideImage(
                imageModel = { bannerViewModel.foregroundImageUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(contentScale = ContentScale.Fit),
                onImageStateChanged = { painterState ->
                    isForegroundLoaded = painterState is GlideImageState.Success
                    onLoadingChanged(isBackgroundLoaded && isForegroundLoaded)
                }
            )

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = bannerViewModel.title,
                color = localNewColors.current.textColor,
                style = localNewTypography.current.caption1Medium,
                textAlign = TextAlign.Center
            )

            // The close button sits at the vertical centre of the right edge. Its icon is tinted
            // at half alpha and has no content description.
            IconButton(
                onClick = bannerViewModel.onCloseClick,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = localNewColors.current.iconColor.copy(alpha = 0.5f)
                )
            }
        }
    }
}
