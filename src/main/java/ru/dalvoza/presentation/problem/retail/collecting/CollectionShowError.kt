/*
 * Wraps any received error in a ShowError effect and pushes it into the presenter's relay.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.presentation.problem.ProblemEffect

internal class CollectionShowError(private val presenter: CollectionProblemPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        presenter.relay.accept(ProblemEffect.ShowError(p1))
    }
}
