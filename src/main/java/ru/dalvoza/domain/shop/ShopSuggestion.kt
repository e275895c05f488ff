package ru.dalvoza.domain.shop

/**
 * A search suggestion for the shop finder: a mall, a metro station or a place, with the uri that
 * resolves it.
 */
data class ShopSuggestion(
    val name: String,
    val subtitle: String?,
    val type: SuggestionType,
    val uri: String,
) {

    enum class SuggestionType {
        MALL,
        METRO,
        LOCATION,
    }
}
