/*
 * Forwards a list of cancel reasons unchanged to asViews and returns its result.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import ru.dalvoza.domain.task.CancelReason
import reason.asViews

internal object CollectionReasonsAsViews : (List<CancelReason>) -> Any {
    override fun invoke(p1: List<CancelReason>) = asViews(p1)
}
