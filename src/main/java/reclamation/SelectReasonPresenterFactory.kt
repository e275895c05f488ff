/*
 * Factory contract that builds a SelectReasonPresenter for the order item whose id is given.
 */
package reclamation

import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason.SelectReasonPresenter

interface SelectReasonPresenterFactory {
    fun create(orderItemId: String): SelectReasonPresenter
}
