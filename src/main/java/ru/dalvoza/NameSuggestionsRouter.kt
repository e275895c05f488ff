package ru.dalvoza

/**
 * The name suggestions screen's entry, looked up in the feature registry under this name.
 */
typealias NameSuggestionsRouter = NameSuggestionsFactory
