/*
 * Declares the MVI store contract for the catalog. A single share action comes in. The state moves
 * between needing a load, ready with categories, and error. Share effects go out, either as plain
 * text or as a referral link description.
 */
package ru.dalvoza.presentation.catalog.catalog.domain

import collections.ImmutableList
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import referral.ReferralLinkDescription
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.sort.ProductsSort

/**
 * The store's generic parameters are, in order, the action, state and effect types declared below.
 */
interface CatalogContract : MviFeature<CatalogContract.CatalogAction, CatalogContract.CatalogState, CatalogContract.CatalogEffect> {

  sealed interface CatalogAction {
    data class ShareCatalogAction(val segments: ImmutableList<String>, val sortType: ProductsSort) : CatalogAction
  }

  sealed interface CatalogState {

    data object ShouldLoadState : CatalogState

    /**
     * parentCategoryName is nullable, so a ready state can exist with no parent category name.
     */
    data class ReadyState(
        val categories: ImmutableList<Category>,
        val parentCategoryName: String?,
        val productAspectRatio: Float
    ) : CatalogState

    /**
     * Keeps the state that was current before the failure, which may itself be any CatalogState,
     * next to the thrown error.
     */
    data class ErrorState(
        val lastState: CatalogState,
        val error: Throwable
    ) : CatalogState
  }

  sealed interface CatalogEffect {
    data class ShareTextEffect(val shareText: String) : CatalogEffect

    data class ShareCatalog(val referralLinkDescription: ReferralLinkDescription) : CatalogEffect
  }

}
