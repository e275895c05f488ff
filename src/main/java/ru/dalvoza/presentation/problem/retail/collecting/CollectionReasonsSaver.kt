/*
 * Stores a received list of cancel reasons into the presenter's reasons property.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import reason.CancelReason

internal class CollectionReasonsSaver(private val presenter: CollectionProblemPresenter) : (List<CancelReason>) -> Unit {
    override fun invoke(p1: List<CancelReason>) {
        presenter.reasons = p1
    }
}
