package addresssearch

import suggestion.Suggestion

/**
 * The suggestion list: loading, or loaded with its items.
 */
sealed class SuggestionsState {
    object SuggestionsLoading : SuggestionsState()
    data class SuggestionsLoaded(val suggestions: List<Suggestion>) : SuggestionsState()
}
