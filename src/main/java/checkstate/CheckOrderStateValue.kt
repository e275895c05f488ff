package checkstate

import app.checkout.Authorized

/**
 * Whose check is being collected: nobody yet ([CheckOrderState]) or a signed-in customer ([ForCustomer]).
 */
sealed interface CheckOrderStateValue {
    data class ForCustomer(val authorized: Authorized) : CheckOrderStateValue
}
