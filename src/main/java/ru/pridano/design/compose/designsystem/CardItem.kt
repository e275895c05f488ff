package ru.pridano.design.compose.designsystem

/**
 * A badge on a card: its text in one of the design-system colour sets.
 */
data class Badge(
    val text: String,
    val colors: BadgeColors,
) {
    val color: BadgeColors get() = colors
}

/**
 * What [BaseCard] shows: a title, a description and an additional line under it, an optional
 * badge, metro stations, a border and an end arrow; a tap calls the click handler.
 */
class CardItem(
    val title: String,
    address: String?,
    schedule: String?,
    isBordered: Boolean,
    val badge: Badge?,
    metroList: List<MetroCard>,
    isArrowVisible: Boolean,
    onPickupPointClick: (() -> Unit)?,
    val onActionClick: (() -> Unit)? = null,
) {
    val description: String? = address
    val additionalDescription: String? = schedule
    val hasBorder: Boolean = isBordered
    val metro: List<MetroCard> = metroList
    val showArrow: Boolean = isArrowVisible
    val onClick: (() -> Unit)? = onPickupPointClick
}

