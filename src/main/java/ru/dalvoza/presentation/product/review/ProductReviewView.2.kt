/*
 * Draws the product rating block from a ProductReviewState. ProductReviews picks a rating value
 * and title and description strings for each state. It passes them, with an optional button slot,
 * to RatingContent, which stacks TitleWithRating above that slot. The show-all-reviews slot is
 * built once from shouldShowButton and is attached in the Loading and RatingAvailable branches,
 * never in Empty. No state is held here, so every call recomposes the block from its parameters
 * alone.
 */
package ru.dalvoza.presentation.product.review

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.RatingView

/**
 * Entry point; the caller owns the state and the click handling.
 */
@Composable
fun ProductReviews(
    state: ProductReviewState,
    shouldShowButton: Boolean,
    onShowAllReviewsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared bottom content for the states that offer the "show all reviews" action
    val button: (@Composable () -> Unit)? = if (shouldShowButton) {
        {
            // The Column keeps the 8dp spacer tied to the button, so the slot always ends with
            // that gap below the button.
            Column {
                ShowReviewsButton(
                    onClick = onShowAllReviewsClick,
                    modifier = Modifier.fillMaxWidth()
                )
                VSpacer(8.dp)
            }
        }
    } else {
        // A null slot makes RatingContent skip both the slot and its 16dp spacer.
        null
    }

    Box(
        modifier = modifier
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The when covers all three states of the sealed interface, so adding a state forces a new
        // branch here.
        when (state) {
            is ProductReviewState.Empty -> {
                // Empty always passes a null slot, so no button appears even when shouldShowButton
                // is true.
                RatingContent(
                    rating = 0f,
                    title = stringResource(R.string.product_rating_empty_title),
                    description = stringResource(R.string.product_rating_empty_description),
                    bottomContent = null
                )
            }

            is ProductReviewState.Loading -> {
                // Loading draws a zero rating with placeholder texts but keeps the button when it
                // is requested.
                RatingContent(
                    rating = 0f,
                    title = stringResource(R.string.product_rating_loading_title),
                    description = stringResource(R.string.product_rating_loading_description),
                    bottomContent = button
                )
            }

            is ProductReviewState.RatingAvailable -> {
                // Whole ratings take the integer title format. For 4.0f, floor gives 4.0f, which
                // equals the rating, so the title gets 4. For 4.53f, floor gives 4.0f, which
                // differs, so the decimal title gets 4.53f.
                val ratingRounded = floor(state.rating)
                val isInt = ratingRounded == state.rating
                // The description passes reviewsQuantity twice: as the number and as the count
                // that picks the plural form of the review word, for example 32.
                RatingContent(
                    rating = state.rating,
                    title = if (isInt) {
                        // toInt loses nothing here because isInt guarantees there is no fractional
                        // part.
                        stringResource(
                            R.string.product_rating_int_title,
                            state.rating.toInt()
                        )
                    } else {
                        stringResource(
                            R.string.product_rating_title,
                            state.rating
                        )
                    },
                    description = stringResource(
                        R.string.product_rating_description,
                        state.reviewsQuantity,
                        pluralStringResource(
                            R.plurals.product_review, state.reviewsQuantity
                        )
                    ),
                    bottomContent = button
                )
            }
        }
    }
}

@Composable
fun RatingContent(
    rating: Float,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    bottomContent: @Composable (() -> Unit)? = null
) {

    Column(
        modifier = modifier
    ) {

        TitleWithRating(title, description, rating)

        // The 16dp gap is added only together with a slot, so a block without a button has no
        // trailing space.
        bottomContent?.let {
            VSpacer(16.dp)
            bottomContent()
        }
    }

}

@Composable
fun TitleWithRating(
    title: String,
    description: String,
    rating: Float,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = title,
            style = localNewTypography.current.title4Bold
        )

        VSpacer(6.dp)

        // RatingView gets the raw rating, not the floored value, with a scale of 5.
        RatingView(rating = rating, maxRating = 5)

        VSpacer(6.dp)

        Text(
            text = description,
            style = localNewTypography.current.caption1Medium,
            color = localNewColors.current.colorN
        )
    }
}

/**
 * The 4.53f rating exercises the decimal-title path with the button shown.
 */
@Preview
@Composable
fun PreviewProductReviews() {
    ProductReviews(
        state = ProductReviewState.RatingAvailable(4.53f, 32),
        shouldShowButton = true,
        onShowAllReviewsClick = {},
    )
}

@Composable
fun ShowReviewsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    BaseButton(
        variant = ButtonVariants.FilledButtonVariant,
        style = ButtonStyles.PrimaryButtonStyle,
        onClick = onClick,
        modifier = modifier,
        text = stringResource(R.string.show_all_reviews_button_label),
        trailingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null
            )
        }
    )
}
