/*
 * Models what the catalog groups screen shows: an error with a retry callback, a loading marker,
 * or ready content holding sections, the selected section's categories, header data and UI
 * callbacks.
 */
package ru.dalvoza.presentation.catalog.groups.presentation

import androidx.compose.runtime.mutableStateMapOf
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.domain.catalog.SectionGroups
import kotlinx.collections.immutable.ImmutableList

sealed interface CatalogGroupsState {

    data class Error(
        val throwable: Throwable,
        val onRetryClick: () -> Unit,
    ) : CatalogGroupsState

    object Loading : CatalogGroupsState

    data class Ready(
        val sections: ImmutableList<SectionGroups>,
        val categories: ImmutableList<CatalogGroup>,
        val catalogNavigationTemplate: CatalogNavigationTemplate,
        val selectSection: (SectionGroups) -> Unit,
        val onCategoryItem: (String, String) -> Unit,
        val regionTitle: String,
        val selectedSectionId: String,
        val onRegion: () -> Unit,
        val onSearch: () -> Unit,
        val onScan: () -> Unit,
        val onBack: () -> Unit,
    ) : CatalogGroupsState {
        /**
         * Kept outside the constructor, so equals, hashCode and copy ignore it, and each new Ready
         * starts with an empty map.
         */
        val expandedStates = mutableStateMapOf<String, Boolean>()
    }
}
