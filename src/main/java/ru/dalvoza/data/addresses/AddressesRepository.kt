package ru.dalvoza.data.addresses

import io.reactivex.Single as s
import orders.OrderLoader
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.data.order.toOrder
import ru.dalvoza.domain.DomainResult
import ru.dalvoza.domain.order.AddressSuggestion
import ru.dalvoza.domain.order.FullAddressInfo

class AddressesRepository constructor(
    private val dispatchers: SharedInstanceHolder,
    private val network: Network,
    private val addressesApi: AddressesApi,
    private val schedulers: RxSchedulers
) :
    OrderLoader {
    /**
     * Only the first checked suggestion is used. An empty list makes first() throw
     * NoSuchElementException; that, or any failure in toOrder, is rethrown with the address in the
     * message.
     */
    override fun getFullAddressInfo(address: String): s<FullAddressInfo> =
        network.prepareRequest(addressesApi.getCheckedAddressSuggestions(address))
            .map {
                try {
                    toOrder(it.first())
                } catch (cause: Exception) {
                    throw RuntimeException("No suggestions for address: $address", cause)
                }
            }
            .subscribeOn(schedulers.io)

    /**
     * Keeps only name and unrestrictedName; an empty list yields an empty result.
     */
    override fun getSuggestions(query: String): s<List<AddressSuggestion>> =
        network
            .prepareRequest(addressesApi.getAddressSuggestions(query))
            .map { suggestions ->
                suggestions.map { AddressSuggestion(it.name, it.unrestrictedName) }
            }
            .subscribeOn(schedulers.io)

    /**
     * Same contract as getFullAddressInfo: an empty result or a failing toOrder throws a
     * RuntimeException naming the address inside the dispatcher block.
     */
    override suspend fun getFullAddressInfoNew(address: String): DomainResult<FullAddressInfo> = safeApiCallWithDispatcher(
        dispatchers
    ) {
        try {
            toOrder(addressesApi.getCheckedAddressSuggestionsSuspend(address).first())
        } catch (cause: Exception) {
            throw RuntimeException("No suggestions for address: $address", cause)
        }
    }

    override suspend fun getSuggestionsNew(query: String): DomainResult<List<AddressSuggestion>> =
        safeApiCallWithDispatcher(dispatchers) {
            addressesApi.getAddressSuggestionsSuspend(query).map {
                AddressSuggestion(it.name, it.unrestrictedName)
            }
        }

}
