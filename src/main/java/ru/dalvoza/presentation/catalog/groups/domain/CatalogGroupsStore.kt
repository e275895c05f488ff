/*
 * Declares the contract of an MVIKotlin store for catalog groups. Intents for choosing a section,
 * refreshing and opening a category come in. A parcelable state holding the loaded catalogs goes
 * out, and labels report one-off navigation events such as opening a product or a category.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import android.os.Parcelable
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.domain.catalog.SectionGroup
import ru.dalvoza.domain.catalog.sort.ProductsSort

interface CatalogGroupsStore : Store<CatalogGroupsStore.Intent2, CatalogGroupsStore.State, CatalogGroupsStore.Label> {

    sealed interface Intent2 {
        class SelectSection(val selectedSection: SectionGroup) : Intent2
        object Refresh : Intent2
        class SelectCategory(val categoryId: String, val categoryName: String) : Intent2
    }

    sealed interface Label {
        /**
         * size defaults to null; the executor in this package publishes OnProduct with only the
         * article.
         */
        data class OnProduct(val article: String, val size: String? = null) : Label
        data class OnCategory(
            val categoryId: String,
            val categoryName: String,
            val segments: Set<String>,
            val sortType: ProductsSort?
        ) : Label

        object OnBack : Label
        object OnLoadRequested : Label
        object OnClose : Label
        object OnOpenHome : Label
    }

    sealed interface State : Parcelable {
        @Parcelize
        object Idle : State

        @Parcelize
        data class Ready(
            val catalogs: @RawValue Map<SectionGroup, List<CatalogGroup>>,
            val region: String,
            val selectedSection: SectionGroup,
            val catalogNavigationTemplate: CatalogNavigationTemplate
        ) : State

        @Parcelize
        data class Error(val throwable: Throwable) : State

    }

}
