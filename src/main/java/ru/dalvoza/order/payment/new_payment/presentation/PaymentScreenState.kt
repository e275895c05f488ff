/*
 * Describes the four screen variants that the payment UI can show. Variants with actions carry
 * their click handlers as lambdas, so the renderer can call back without holding a view model.
 */
package ru.dalvoza.order.payment.new_payment.presentation

/**
 * Because the interface is sealed, an exhaustive when must handle all four variants.
 */
sealed interface PaymentScreenState {

    /** Отображаем пустоту */
    object EmptyState : PaymentScreenState

    /** Ошибка */
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : PaymentScreenState

    /** Отображаем опции на оплату */
    data class ChoosePaymentOption(
        val paymentOptions: List<PaymentOptionViewModel>,
        val checkPaymentButtonVisible: Boolean,
        val orderIsNotPaidYet: Boolean,
        val onPaymentOptionClick: (PaymentOptionViewModel) -> Unit,
        val onCheckPaymentClick: () -> Unit,
    ) : PaymentScreenState

    /** Отображаем qr код */
    data class QrCode(
        val paymentId: String,
        val url: String,
        val expiresTime: String,
        val onShare: (url: String) -> Unit,
        val onShareSms: (url: String) -> Unit,
        val onCheckPaymentClick: () -> Unit,
        val onContinue: () -> Unit,
    ) : PaymentScreenState
}
