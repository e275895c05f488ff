/*
 * Models a rating as either absent or present, with the rating and review count held as strings.
 */
package ru.pridano.design.compose.designsystem

sealed interface RatingState {
    data object NoRating : RatingState
    data class HasRating(val rating: String, val reviewCount: String) : RatingState
}
