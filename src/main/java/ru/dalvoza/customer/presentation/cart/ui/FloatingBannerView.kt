/*
 * Shows the floating banner as an Android View drawn with Compose, so it can sit in an XML layout.
 * Setters write Compose state, and the content reports loading back through a callback. The view's
 * own visibility is VISIBLE only when it is loaded, wanted and not forcibly hidden. Until a view
 * model is set, nothing is composed.
 */
package ru.dalvoza.customer.presentation.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import logging.Logger

/**
 * View плавающего баннера, которое можно вставить в любое место в layout.
 * Использует Jetpack compose для отрисовки.
 * Для работоспособности должно быть заполнено поле [setViewModel].
 */
class FloatingBannerView(context: Context, attrs: AttributeSet?) : AbstractComposeView(
    context,
    attrs
) {
    /**
     * Each holder is Compose state, so a write from a setter or callback recomposes Content.
     */
    private val viewModelState = mutableStateOf<FloatingBannerViewModel?>(null)
    private val shouldBeVisible = mutableStateOf(false)
    private val isForcedHidden = mutableStateOf(false)
    private val isLoaded = mutableStateOf(false)

    fun setViewModel(bannerViewModel: FloatingBannerViewModel) {
        viewModelState.value = bannerViewModel
    }

    fun setShouldBeVisible(visible: Boolean){
        shouldBeVisible.value = visible
    }

    @Composable
    override fun Content() {
        // The read is tracked, so calling setViewModel later triggers composition.
        val viewModel = viewModelState.value ?: return

        val isLoaded = isLoaded.value
        val shouldBeVisible = shouldBeVisible.value
        val isForcedHidden = isForcedHidden.value

        // The effect restarts whenever any key changes. For example, loaded=true, wanted=true,
        // forced=false gives VISIBLE. Flipping wanted to false gives GONE, which also frees the
        // layout space.
        LaunchedEffect(isLoaded, shouldBeVisible, isForcedHidden) {
            val isVisible = isLoaded && shouldBeVisible && !isForcedHidden
            Logger.debug("Is visible: $isVisible")
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // onLoadingChanged feeds isLoaded, which is one of the effect keys above.
        FloatingBannerComposeView(
            bannerViewModel = viewModel,
            onLoadingChanged = {
                this.isLoaded.value = it
            },
        )
    }
}
