/*
 * Maps each store Effect to exactly one screen Output, wrapped in a Maybe so it can plug into an
 * effect-to-output pipeline.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import io.reactivex.Maybe
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

class EffectToOutput : (PaymentContract.Effect) -> Maybe<PaymentScreenComponent.Output> {

    override fun invoke(effect: PaymentContract.Effect): Maybe<PaymentScreenComponent.Output> {
        // The when is an expression without else, so the compiler requires every Effect case to be
        // handled. ShowSuccess carries no data into OrderPaid, so both its arguments are null. The
        // discount effect's sale becomes the output's amount.
        val output = when (effect) {
            is PaymentContract.Effect.OrderPlaced ->
                PaymentScreenComponent.Output.OrderCreated(
                    order = effect.order
                )

            is PaymentContract.Effect.ShowSuccess ->
                PaymentScreenComponent.Output.OrderPaid(null, null)

            is PaymentContract.Effect.PaymentInfoLoaded ->
                PaymentScreenComponent.Output.PaymentInfoReady(
                    orderPaymentInfo = effect.orderPaymentInfo
                )

            is PaymentContract.Effect.ShowItemArticle ->
                PaymentScreenComponent.Output.ItemClick(
                    itemArticle = effect.itemArticle
                )

            is PaymentContract.Effect.DiscountsLoaded ->
                PaymentScreenComponent.Output.ApplyDiscounts(
                    discounts = effect.discounts,
                    amount = effect.sale
                )

            is PaymentContract.Effect.ShowError ->
                PaymentScreenComponent.Output.ShowError
        }

        // Maybe.just always emits the single mapped output, so this mapper never yields an empty
        // Maybe.
        return Maybe.just(output)
    }
}
