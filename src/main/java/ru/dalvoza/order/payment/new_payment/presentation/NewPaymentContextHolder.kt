package ru.dalvoza.order.payment.new_payment.presentation

/**
 * The payment screen's context, held for the parts built outside the screen.
 */
typealias NewPaymentContextHolder = app.payment.ContextHolder
