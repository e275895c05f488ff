package addresssearch

/**
 * The address search's name for one address suggestion.
 */
typealias Suggestion = suggestion.Suggestion
