package ru.dalvoza.domain

/**
 * The name suggestions screen's store: the profile store's intents, states and labels.
 */
typealias NameSuggestionsStore = ProfileStore
