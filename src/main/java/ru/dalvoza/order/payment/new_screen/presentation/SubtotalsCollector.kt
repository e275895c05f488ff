/*
 * Builds the subtotal rows for a Ready payment state as a lazy sequence and formats amounts with
 * the view model's resources. The item-count row always comes first. Discount, cashback and
 * delivery fee rows follow in that order, each only when its amount is non-null. Rows are produced
 * on iteration, so each pass over the sequence rereads the captured state and formats the prices
 * again.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import resources.quantityString
import ru.dalvoza.order.R
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract
import text.Badge as UiText

internal class SubtotalsCollector(
    private val viewModel: SelectPaymentMethodViewModelImpl,
    private val state: PaymentContract.State.Ready
) : () -> Sequence<SubtotalViewModel> {

    override fun invoke(): Sequence<SubtotalViewModel> = sequence {
        with(viewModel.resources)
        {
            val count = state.itemCount
            yield(
                SubtotalViewModel(
                    UiText.Distance(
                        R.string.itemswithoutpostfix,
                        // plurals resource for the item count
                        quantityString(context, 2131820560, count, count)
                    ),
                    formatPrice(state.totalAmount),
                    SubtotalViewModel.ColorValue.BLACK,
                    SubtotalViewModel.Type.TEXT
                )
            )
            // Optional amounts are shown as reductions by prefixing the text rather than changing
            // the number, so a formatted value X is displayed as "- X".
            state.discountAmount?.let {
                yield(
                    SubtotalViewModel(
                        UiText.Distance(R.string.cart_discount_title),
                        "- ${formatPrice(it)}",
                        SubtotalViewModel.ColorValue.RED,
                        SubtotalViewModel.Type.TEXT
                    )
                )
            }
            // Cashback adds two rows: a green text row, then a BUTTON_DETAILS row with an empty
            // value. For example, with only cashback non-null the sequence yields three rows:
            // count, cashback, button.
            state.cashback?.let {
                yield(
                    SubtotalViewModel(
                        UiText.Distance(R.string.total_cart_personal_promotion),
                        "- ${viewModel.resources.formatPrice(it)}",
                        SubtotalViewModel.ColorValue.GREEN,
                        SubtotalViewModel.Type.TEXT
                    )
                )
                yield(
                    SubtotalViewModel(
                        UiText.Distance(R.string.apply),
                        "",
                        SubtotalViewModel.ColorValue.RED,
                        SubtotalViewModel.Type.BUTTON_DETAILS
                    )
                )
            }
            // When all three optional amounts are set, the sequence yields five rows, and this one
            // comes last.
            state.deliveryFee?.let {
                yield(
                    SubtotalViewModel(
                        UiText.Distance(R.string.promo_code_discount),
                        "- ${formatPrice(it)}",
                        SubtotalViewModel.ColorValue.BLACK,
                        SubtotalViewModel.Type.TEXT
                    )
                )
            }
        }
    }
}
