/*
 * Emits null to the given collector twice per call, suspending on each emission until the
 * collector takes it.
 */
package spay.sdk.core

import kotlinx.coroutines.flow.FlowCollector

internal class EmitNullBnplLambda<T>(
    private val collector: FlowCollector<T?>
) {
    private val iterations = 2

    suspend operator fun invoke() {
        repeat(iterations) {
            collector.emit(null)
        }
    }
}
