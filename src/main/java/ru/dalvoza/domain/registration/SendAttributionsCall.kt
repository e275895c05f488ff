/*
 * A Callable that builds, on each call, the Maybe that sends pending attributions. It yields empty
 * when there is no customer id or nothing is pending. Otherwise it sends all pending items as one
 * batch and emits the result.
 */
package ru.dalvoza.domain.registration

import io.reactivex.Maybe
import java.util.concurrent.Callable

class SendAttributionsCall(
    private val useCase: SendAttributions
) : Callable<Maybe<AttributionsResult>> {

    override fun call(): Maybe<AttributionsResult> {
        val dataSource = useCase.deviceRegistrationDataSource
        // Nothing is sent before the device has a customer id
        if (dataSource.customerId.isEmpty()) {
            return Maybe.empty()
        }
        val items = dataSource.pendingAttributions
        if (items.isEmpty()) {
            return Maybe.empty()
        }
        return dataSource.sendAttributionsBatch(items)
            .doOnSuccess { result ->
                when (result.detail) {
                    // When the batch reports NotSent, it falls back to sendAttributions with the
                    // same list.
                    AttributionsResult.AttributionDetail.NotSent -> dataSource.sendAttributions(items)
                    AttributionsResult.AttributionDetail.Sent -> Unit
                }
            }
            .toMaybe()
    }
}
