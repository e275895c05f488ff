/*
 * Defines the MVIKotlin store contract for the product list. Its intents change sort, segments,
 * favorites or cart contents, or request paging and retry. Every state exposes sort, source and
 * segments, so the current query can be read whatever state the store is in.
 */
package ru.dalvoza.feature.catalog.product.list.domain

import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.sort.ProductsSort
import kotlinx.collections.immutable.PersistentList

internal interface ProductListStore : com.arkivanov.mvikotlin.core.store.Store<ProductListStore.Intent, ProductListStore.State, ProductListLabel> {

    sealed interface State {
        val sortType: ProductsSort
        val productsSource: CatalogTarget
        val segments: PersistentList<String>

        data class Empty(
            override val segments: PersistentList<String>,
            override val sortType: ProductsSort,
            override val productsSource: CatalogTarget,
        ) : State

        /** Failed state; the query parameters are taken from the state before the failure. */
        data class Error(
            val previousState: State,
            val throwable: Throwable,
        ) : State {
            /**
             * When previousState is itself an Error, each getter keeps delegating until a
             * non-Error state supplies the value.
             */
            override val sortType: ProductsSort
                get() = previousState.sortType

            override val productsSource: CatalogTarget
                get() = previousState.productsSource

            override val segments: PersistentList<String>
                get() = previousState.segments
        }

        /**
         * Cart membership is kept as a Set of ids, so it has no duplicates. Favorites are an
         * ordered list of ids. Both are separate from the loaded products.
         */
        data class Ready(
            val page: Int,
            val products: PersistentList<Product>,
            val cartProductIds: Set<String>,
            val productImageRatio: Float,
            override val segments: PersistentList<String>,
            override val sortType: ProductsSort,
            override val productsSource: CatalogTarget,
            val favorites: PersistentList<String>,
            val isPriceRestriction: Boolean,
        ) : State

        /**
         * readyState is nullable, so a load can be requested with or without an earlier Ready
         * result attached.
         */
        data class ShouldLoad(
            val readyState: Ready?,
            override val segments: PersistentList<String>,
            override val sortType: ProductsSort,
            override val productsSource: CatalogTarget,
        ) : State
    }

    sealed interface Intent {
        data class UpdateSort(val sortType: ProductsSort) : Intent
        data class AddToCart(val product: Product) : Intent
        data object LoadMoreProducts : Intent
        data object Retry : Intent
        data class ToggleFavorite(val productId: String) : Intent
        /**
         * The field is named segment but holds the whole list that replaces State.segments.
         */
        data class UpdateSegments(val segment: PersistentList<String>) : Intent
    }
}
