/*
 * Builds a content-update effect from the presenter's current reasons and photos, ignoring the
 * list it is given.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.presentation.problem.ProblemEffect

internal class CollectionContentUpdate(private val presenter: CollectionProblemPresenter) : (List<*>)-> ProblemEffect {
    override fun invoke(p1: List<*>) = ProblemEffect.ContentUpdate(presenter.reasons, presenter.photos, false)
}
