/*
 * Pushes each effect it receives straight into the relay passed in at construction.
 */
package ru.dalvoza.presentation.problem.retail.collecting

import com.jakewharton.rxrelay2.PublishRelay
import ru.dalvoza.presentation.problem.ProblemEffect

internal class CollectionRelayConsumer(private val relay: PublishRelay<ProblemEffect>) : (ProblemEffect) -> Unit {
    override fun invoke(p1: ProblemEffect) {
        relay.accept(p1)
    }
}
