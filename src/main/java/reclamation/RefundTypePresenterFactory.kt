/*
 * Factory contract that builds a RefundTypePresenter from a ReclamationForm given at call time.
 */
package reclamation

import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypePresenter

interface RefundTypePresenterFactory {
    fun create(reclamationForm: ReclamationForm): RefundTypePresenter
}
