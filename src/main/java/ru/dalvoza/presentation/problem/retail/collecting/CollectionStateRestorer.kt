/*
 * Copies a restored state back into the presenter. Its reasons go into selectedReasons, not
 * reasons, and a null state changes nothing.
 */
package ru.dalvoza.presentation.problem.retail.collecting

internal class CollectionStateRestorer(private val presenter: CollectionProblemPresenter) :
    (CollectionProblemPresenter.InitialState?) -> Unit {
    override fun invoke(p1: CollectionProblemPresenter.InitialState?) {
        p1?.let {
            presenter.selectedReasons = it.reasons
            presenter.comment = it.comment
            presenter.photos = it.photos
        }
    }
}
