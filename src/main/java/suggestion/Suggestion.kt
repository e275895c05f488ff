package suggestion

import ru.dalvoza.domain.order.AddressSuggestion

/**
 * An address suggestion as the address search lists it.
 */
data class Suggestion(val addressSuggestion: AddressSuggestion) {
    val name: String
        get() = addressSuggestion.name

    val unrestrictedName: String
        get() = addressSuggestion.unrestrictedName
}
