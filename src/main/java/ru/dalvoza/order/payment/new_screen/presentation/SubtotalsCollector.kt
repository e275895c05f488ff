package ru.dalvoza.order.payment.new_screen.presentation

import resources.quantityString
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract
import text.Badge as UiText

/**
 * Builds subtotal rows lazily. Rows come out in yield order: items, discount, personal promotion,
 * then promo code.
 */
class SubtotalsCollector(
    private val viewModel: SelectPaymentMethodViewModelImpl,
    private val state: PaymentContract.State.Ready
) : () -> Sequence<SubtotalViewModel> {

    override fun invoke(): Sequence<SubtotalViewModel> = sequence {
        with(viewModel.baseView)
        {
            // The count is used twice, once to pick the plural form and once as its format
            // argument, so 3 gives the plural text for three items.
            val count = state.itemCount
            yield(
                SubtotalViewModel(
                    UiText.StringRes(
                        R.string.itemswithoutpostfix,
                        // plurals resource for the item count
                        quantityString(context, 2131820560, count, count)
                    ),
                    formatPrice(state.productsPrice),
                    SubtotalViewModel.ColorValue.BLACK,
                    SubtotalViewModel.Type.TEXT
                )
            )
            // Each discount row depends only on a null check, so a zero discount still produces a
            // row.
            state.discount?.let {
                yield(
                    SubtotalViewModel(
                        UiText.StringRes(R.string.cart_discount_title),
                        "- ${formatPrice(it)}",
                        SubtotalViewModel.ColorValue.RED,
                        SubtotalViewModel.Type.TEXT
                    )
                )
            }
            // A personal promotion adds two rows: the amount, then a details button with an empty
            // value.
            state.personalPromotionDiscount?.let {
                yield(
                    SubtotalViewModel(
                        UiText.StringRes(R.string.total_cart_personal_promotion),
                        "- ${viewModel.baseView.formatPrice(it)}",
                        SubtotalViewModel.ColorValue.GREEN,
                        SubtotalViewModel.Type.TEXT
                    )
                )
                yield(
                    SubtotalViewModel(
                        UiText.StringRes(R.string.apply),
                        "",
                        SubtotalViewModel.ColorValue.RED,
                        SubtotalViewModel.Type.BUTTON_DETAILS
                    )
                )
            }
            state.promoCodeDiscount?.let {
                yield(
                    SubtotalViewModel(
                        UiText.StringRes(R.string.promo_code_discount),
                        "- ${formatPrice(it)}",
                        SubtotalViewModel.ColorValue.BLACK,
                        SubtotalViewModel.Type.TEXT
                    )
                )
            }
        }
    }
}
