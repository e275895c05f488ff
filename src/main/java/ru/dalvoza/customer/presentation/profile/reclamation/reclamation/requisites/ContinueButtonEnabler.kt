/*
 * Boolean callback that enables or disables the view's continue button.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

class ContinueButtonEnabler(private val view: AccountRequisitesView) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        view.enableContinueButton(p1)
    }

}
