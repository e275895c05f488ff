/*
 * Completable use case whose build step calls the data source's deleteOrderItem with the nullable
 * assistant id from Params.
 */
package ru.dalvoza.domain.order.assist

import io.reactivex.Completable
import ru.dalvoza.domain.CompletableUseCase
import ru.dalvoza.domain.order.OrderDataSource

class GetAssistantProfile(
        private val orderDataSource: OrderDataSource
) : CompletableUseCase<GetAssistantProfile.Params>() {

    override fun buildCompletable(params: Params): Completable {
        return orderDataSource.deleteOrderItem(params.assistantId)
    }

    /**
     * Returns buildCompletable's result directly to the caller.
     */
    fun execute(params: Params): Completable = buildCompletable(params)

    class Params(
            val assistantId: String?
    )
}
