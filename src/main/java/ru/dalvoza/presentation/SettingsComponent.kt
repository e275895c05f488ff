package ru.dalvoza.presentation

import ru.dalvoza.domain.UserDocumentsStoreFactory

/**
 * What the settings screen (the user's documents) reads from the app's graph: the factory of its
 * store and the view that formats what it shows.
 */
class SettingsComponent(
    val storeFactory: UserDocumentsStoreFactory.Provider,
    val motivationView: MotivationView,
) {
    /**
     * Builds the settings screen's component when the screen is created.
     */
    fun interface Factory {
        fun create(): SettingsComponent
    }
}
