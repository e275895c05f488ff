/*
 * Holds MIME type lists for images and videos, and sample item cards. fakeItemTemplate is one
 * fully filled card. fakeBaseItemCardState builds four entries from it with copy, changing the
 * cart button state and some optional fields. Every callback is an empty lambda. Plain strings
 * become badges through toBadge, imported as orTextId.
 */
package ru.pridano.design.compose.designsystem.card

import text.toBadge as orTextId
import kotlinx.collections.immutable.persistentListOf
import lists.LoyaltyListFactory
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.RatingState

val imageMimeTypes = arrayOf(
    "image/jpeg",
    "image/png",
    "image/webp"
)

val videoMimeTypes = arrayOf(
    "video/mp4",
    "video/webm"
)

/**
 * Starts with a Failure cart state and NoRating, and each copy below overrides only the fields it
 * names.
 */
private val fakeItemTemplate = BaseItemCardState(
    id = "1",
    article = "1",
    title = "Золотое плоское обручальное кольцо 4 мм",
    oldPrice = "100 P".orTextId(),
    price = "от 100 Р ".orTextId(),
    favoriteIconVisible = true,
    mediaItems = persistentListOf(),
    cardFormat = CardFormat.Long(
        cartBtnState = QaItemCartBtnState(
            state = QaItemCartBtnState.State.Failure,
            onClick = {}
        ),
        reviewState = RatingState.NoRating
    ),
    discount = "-50%".orTextId(),
    promoLabel = "Акция",
    isFavorite = false,
    imageRatio = 1f,
    onClickItem = {},
    onClickFavorite = {}
)

/**
 * The second entry repeats the template's card format with a new lambda. The third uses Idle,
 * hides the favorite icon and drops the old price, discount and promo label. The fourth uses
 * Success.
 */
val fakeBaseItemCardState = LoyaltyListFactory.of(
    fakeItemTemplate,
    fakeItemTemplate.copy(
        cardFormat = CardFormat.Long(
            cartBtnState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Failure,
                onClick = {}
            ),
            reviewState = RatingState.NoRating
        )
    ),
    fakeItemTemplate.copy(
        oldPrice = null,
        favoriteIconVisible = false,
        cardFormat = CardFormat.Long(
            cartBtnState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Idle,
                onClick = {}
            ),
            reviewState = RatingState.NoRating
        ),
        discount = null,
        promoLabel = null
    ),
    fakeItemTemplate.copy(
        cardFormat = CardFormat.Long(
            cartBtnState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Success,
                onClick = {}
            ),
            reviewState = RatingState.NoRating
        )
    )
)
