/*
 * Shows the shop filter picker as a bottom-sheet dialog with Compose content. The three list
 * arguments are read from the fragment's arguments and handed, together with a Decompose component
 * context, to the injected view model. The screen draws the view model's state. When the view
 * model emits an accept intent, the chosen filters are sent back through the shared result wrapper
 * and the dialog closes.
 */
package ru.dalvoza.shops.dialogs.filters.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import componentcontext.createComponentContext
import kotlinx.coroutines.flow.collectLatest
import logging.Logger as Logger2
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.filters.ShopFiltersResult
import ru.dalvoza.shops.dialogs.filters.di.ShopFiltersInjector
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersViewModel
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersViewModel.Intent as Intent2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ShopFiltersFragment: ComposeBottomSheetDialogFragment() {

    /**
     * Each access reads the arguments bundle again through the delegate below; in practice they
     * are read only once, when the view model is first built.
     */
    private val allFilters: List<ShopFilter> by argument("ARG_ALL_FILTERS")
    private val selectedFilters: List<ShopFilter> by argument("ARG_SELECTED_FILTERS")
    private val shops: List<Shop> by argument("ARG_SHOPS_TO_FILTER")

    /**
     * Built on first use inside content(), so the arguments must already be set when the dialog is
     * composed; it reads componentContext, which is also lazy, so declaring that field further
     * down causes no problem.
     */
    private val viewModel: ShopFiltersViewModel by lazy {
        ShopFiltersInjector.component.factory().create(
            componentContext,
            allFilters,
            selectedFilters,
            shops
        )
    }

    @Composable
    override fun content() {
        val state by viewModel.states.subscribeAsState()

        // Keyed on viewModel, which never changes after first access, so the collector starts once
        // when the content enters composition and is cancelled when it leaves; collectLatest
        // cancels the handling of an intent if a newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.intents.collectLatest {
                try {
                    when (it) {
                        is Intent2.AcceptFilters -> {
                            // Only AcceptFilters is acted on here: its filters are wrapped as
                            // Applied and sent under the companion key, then the dialog dismisses
                            // itself; other intents are ignored.
                            filtersResult.sendResult(
                                fragment = this@ShopFiltersFragment,
                                result = ShopFiltersResult.Applied(it.selectedFilters)
                            )
                            dismiss()
                        }

                        else -> {}
                    }
                } catch (error: Throwable) {
                    // A failure while sending or dismissing is only logged, so the loop keeps
                    // collecting later intents.
                    Logger2.d(error)
                }
            }
        }

        ShopFiltersScreen(state = state)
    }

    private val componentContext by lazy { createComponentContext(this) }

    companion object {
        /**
         * Kept in the companion so the code that receives the result can use the same wrapper and
         * key without an instance of this fragment.
         */
        val filtersResult = FragmentResultWrapper<ShopFiltersResult>("ShopFiltersResult")
    }
}

/**
 * Reads a fragment argument by [key], failing if it is missing or of another type.
 */
private inline fun <reified T> Fragment.argument(key: String): ReadOnlyProperty<Any?, T> =
    object : ReadOnlyProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val value = arguments?.get(key)
            // A missing or null value passes this check; for a generic T such as List<ShopFilter>
            // only the runtime class is checked, not the element type.
            if (value != null && value !is T) {
                throw ClassCastException("Property $key has different class type")
            }
            return value as T
        }
    }
