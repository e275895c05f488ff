package ru.pridano.design.compose.designsystem.card

import text.toBadge as orTextId
import kotlinx.collections.immutable.implementations.immutableList.h_2
import lists.LoyaltyListFactory
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.RatingState

/**
 * MIME types accepted as still images.
 */
val imageMimeTypes = arrayOf(
    "image/jpeg",
    "image/png",
    "image/webp"
)

/**
 * MIME types accepted as video.
 */
val videoMimeTypes = arrayOf(
    "video/mp4",
    "video/webm"
)

/**
 * Sample card with every optional field filled, used as the base for preview copies.
 */
private val fakeItemTemplate = BaseItemCardState(
    id = "1",
    stuffCode = "1",
    title = "Золотое плоское обручальное кольцо 4 мм",
    oldPrice = "100 P".orTextId(),
    currentPrice = "от 100 Р ".orTextId(),
    addingToFavoriteIsAvailable = true,
    images = h_2.b,
    cardFormat = CardFormat.LongCardFormat(
        buttonState = QaItemCartBtnState(
            state = QaItemCartBtnState.State.Failure,
            onClick = {}
        ),
        rating = RatingState.NoRating
    ),
    discount = "-50%".orTextId(),
    action = "Акция",
    isFavorite = false,
    imageRatio = 1f,
    onItemClick = {},
    onFavoriteButtonClick = {}
)

/**
 * Four preview cards. The first two are equal apart from their click lambdas. The third drops the
 * old price, discount and action and shows Idle. The fourth shows Success.
 */
val fakeBaseItemCardState = LoyaltyListFactory.of(
    fakeItemTemplate,
    fakeItemTemplate.copy(
        cardFormat = CardFormat.LongCardFormat(
            buttonState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Failure,
                onClick = {}
            ),
            rating = RatingState.NoRating
        )
    ),
    fakeItemTemplate.copy(
        oldPrice = null,
        addingToFavoriteIsAvailable = false,
        cardFormat = CardFormat.LongCardFormat(
            buttonState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Idle,
                onClick = {}
            ),
            rating = RatingState.NoRating
        ),
        discount = null,
        action = null
    ),
    fakeItemTemplate.copy(
        cardFormat = CardFormat.LongCardFormat(
            buttonState = QaItemCartBtnState(
                state = QaItemCartBtnState.State.Success,
                onClick = {}
            ),
            rating = RatingState.NoRating
        )
    )
)
