/*
 * Lists the three display states of the product rating block; only RatingAvailable carries data.
 */
package ru.dalvoza.presentation.product.review

sealed interface ProductReviewState {
    object Loading : ProductReviewState
    object Empty : ProductReviewState
    data class RatingAvailable(val rating: Float, val reviewsQuantity: Int) : ProductReviewState
}
