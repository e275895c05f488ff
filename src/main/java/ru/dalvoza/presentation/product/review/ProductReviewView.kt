/*
 * Wraps the Compose ProductReviews content in an Android View so XML layouts can host it. Each
 * public property is backed by Compose mutable state, so assigning it from view code recomposes
 * Content with the new value.
 */
package ru.dalvoza.presentation.product.review

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

class ProductReviewView(
        context: Context,
        attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    /**
     * Starts as Empty, so the view shows the empty state until a caller assigns one.
     */
    private val stateHolder = mutableStateOf<ProductReviewState>(ProductReviewState.Empty)
    var state: ProductReviewState by stateHolder

    private val shouldShowButtonHolder = mutableStateOf(false)
    var shouldShowButton: Boolean by shouldShowButtonHolder

    private val onShowAllReviewsClickHolder = mutableStateOf<() -> Unit>({ })
    var onShowAllReviewsClick: () -> Unit by onShowAllReviewsClickHolder

    @Composable
    override fun Content() {
        // isInEditMode is true inside layout-editor tooling, where a fixed preview is drawn
        // instead of live state.
        if (isInEditMode) {
            PreviewProductReviews()
            return
        }
        ProductReviews(
                state = state,
                shouldShowButton = shouldShowButton,
                onShowAllReviewsClick = onShowAllReviewsClick,
                modifier = Modifier
                        .fillMaxWidth(1f)
        )
    }
}
