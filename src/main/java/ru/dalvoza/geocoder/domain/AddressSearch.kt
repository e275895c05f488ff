/*
 * Use case that passes the search text straight to the injected loader and returns its single-shot
 * list of address suggestions.
 */
package ru.dalvoza.geocoder.domain

import io.reactivex.Single
import javax.inject.Inject
import orders.OrderLoader
import ru.dalvoza.domain.order.AddressSuggestion
import usecase.SingleUseCase as UseCase

class AddressSearch @Inject constructor(
	val addressesDataSource: OrderLoader,
) : UseCase<AddressSearch.Params, List<AddressSuggestion>>() {
	/**
	 * The query is not trimmed, filtered or checked for emptiness here.
	 */
	override fun execute(params: Params): Single<List<AddressSuggestion>> =
		addressesDataSource.fetchOrderDeliveries(params.query)

	data class Params(
		val query: String,
	)
}
