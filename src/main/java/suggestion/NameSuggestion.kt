package suggestion

/**
 * One answer of the name suggestion service.
 */
data class NameSuggestion(val person: PersonSuggestion)
