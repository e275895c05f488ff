package di

/**
 * Module object of the payment SDK's component; carries no state.
 */
class PaymentModule
