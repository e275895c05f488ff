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

    /**
     * What the suggestion covers, as the finder shows it: a mall holds stores; a metro station and
     * any other place are localities. The server's types name no network (chain) of shops, so no
     * suggestion is a NetworkScope yet.
     */
    val kind: Kind
        get() = when (type) {
            SuggestionType.MALL -> Kind.StoreScope
            SuggestionType.METRO, SuggestionType.LOCATION -> Kind.LocalityScope
        }

    enum class Kind {
        StoreScope,
        LocalityScope,
        NetworkScope,
    }

    enum class SuggestionType {
        MALL,
        METRO,
        LOCATION,
    }
}
