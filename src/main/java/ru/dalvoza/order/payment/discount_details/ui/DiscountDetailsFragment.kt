/*
 * Shows discount details in a bottom sheet. The discounts and total are read from the fragment
 * arguments and passed to a view model built through the injector. Its screen states drive
 * DiscountDetailsScreen, and an Init label dismisses the sheet. The view model is created lazily
 * on first use in content, after the arguments are available.
 */
package ru.dalvoza.order.payment.discount_details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import disposable.toCompositionDisposable
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.order.payment.discount_details.di.DiscountDetailsInjector
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class DiscountDetailsFragment : ComposeBottomSheetDialogFragment() {

    private val viewModel by lazy<DiscountDetailsComponent> {
        val injector =
            DiscountDetailsInjector.component.value
        // Missing entries fall back to an empty list and a total of 0.0, but requireArguments
        // still throws if no arguments bundle was set.
        val discounts =
            requireArguments().getParcelableArrayList<DiscountDetails>(ARG_DISCOUNTS_DETAILS)
                ?: emptyList()
        val discountAmount = requireArguments().getDouble(ARG_TOTAL_DISCOUNT_AMOUNT, 0.0)
        injector.viewModelFactory().create(
            discountAmount,
            instanceKeeper(),
            discounts
        )
    }

    @Composable
    override fun content() {

        val screenState = viewModel.screenStates.subscribeAsState()

        // Keyed on the view model, so the label subscription is made once rather than on every
        // recomposition, and it is disposed when this leaves composition.
        DisposableEffect(viewModel) {
            viewModel.labels.subscribe { label ->
                if (label == DiscountDetailsStore.Action.Init) dismiss()
            }.toCompositionDisposable()
        }

        DiscountDetailsScreen(
            onCloseClick = viewModel::onBackPressed,
            state = screenState.value,
            viewFormatter = NumberFormatter()
        )

    }

    companion object {

        private const val ARG_DISCOUNTS_DETAILS = "discount_details"
        private const val ARG_TOTAL_DISCOUNT_AMOUNT = "total_discount_amount"
    }

}
