package ru.dalvoza.order.payment.new_screen.presentation

import io.reactivex.internal.operators.maybe.MaybeJust
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

/**
 * Maps each domain effect to exactly one screen output and wraps it in a single-element Maybe, so
 * no effect is ever dropped.
 */
class EffectToOutput : (PaymentContract.Effect) -> Any {

    override fun invoke(effect: PaymentContract.Effect): Any {
        // Used as an expression, this when must cover every effect type, so a new effect needs a
        // branch here. ShowSuccess always yields OrderPaid with both arguments null.
        val output = when (effect) {
            is PaymentContract.Effect.OrderPlaced ->
                PaymentScreenComponent.Output.OrderCreated(
                    order = effect.order
                )

            is PaymentContract.Effect.ShowSuccess ->
                PaymentScreenComponent.Output.OrderPaid(null, null)

            is PaymentContract.Effect.PaymentInfoLoaded ->
                PaymentScreenComponent.Output.PaymentInfoReady(
                    paymentInfo = effect.orderPaymentInfo
                )

            is PaymentContract.Effect.ShowItemArticle ->
                PaymentScreenComponent.Output.ItemClick(
                    article = effect.itemArticle
                )

            is PaymentContract.Effect.DiscountsLoaded ->
                PaymentScreenComponent.Output.ApplyDiscounts(
                    personalPromotions = effect.discounts,
                    discountTotal = effect.discountTotal
                )

            is PaymentContract.Effect.ShowError ->
                PaymentScreenComponent.Output.ShowMessage(
                    personalPromotion = effect.personalPromotion
                )
        }

        return MaybeJust(PaymentScreenLabel(output))
    }
}
