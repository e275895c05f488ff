package checkstate

import app.checkout.Authorized

/**
 * The check state for a signed-in customer.
 */
object CheckOrderStateMapper {
    fun map(authorized: Authorized): CheckOrderStateValue = CheckOrderStateValue.ForCustomer(authorized)
}
