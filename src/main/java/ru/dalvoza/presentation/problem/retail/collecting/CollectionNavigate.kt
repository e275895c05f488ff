/*
 * Turns any confirm result into a Navigate effect pushed into the presenter's relay.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import result.ConfirmResult
import ru.dalvoza.presentation.problem.ProblemEffect

internal class CollectionNavigate(private val presenter: CollectionProblemPresenter) : (ConfirmResult) -> Unit {
    override fun invoke(p1: ConfirmResult) {
        presenter.relay.accept(ProblemEffect.Navigate)
    }
}
