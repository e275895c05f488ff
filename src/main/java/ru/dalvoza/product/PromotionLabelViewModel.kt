package ru.dalvoza.product

/**
 * A personal promotion's label: its text and, when the label can be acted on, the icon that says
 * how. A label without an icon is shown inactive.
 */
data class PromotionLabelViewModel(
    val text: String,
    val icon: PromocodeIcon?,
    val onClick: () -> Unit,
    val onIconClick: () -> Unit,
) {
    enum class PromocodeIcon {
        LOGIN,
        REGISTER_IN_PROMOTION,
        COPY_PROMOCODE,
        COPIED,
    }
}
