/*
 * Adapts AddressesApi to OrderLoader, exposing each address lookup both as an RxJava Single run on
 * the io scheduler and as a suspend call wrapped by safeApiCallWithDispatcher with the shared
 * dispatchers holder. Checked lookups keep only the first suggestion and convert it with toOrder,
 * while plain lookups map every AddressValue to an AddressSuggestion of its name and unrestricted
 * name.
 */
package ru.dalvoza.data.addresses

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleSubscribeOn
import orders.OrderLoader
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.data.order.toOrder
import ru.dalvoza.domain.Result2 as DomainResult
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
     * Network.prepareRequest wraps the Single before mapping, and the trailing cast narrows the
     * result of subscribeOn to the declared SingleSubscribeOn type.
     */
    override fun fetchOrder(address: String): SingleSubscribeOn<FullAddressInfo> =
        network.prepareRequest(addressesApi.getCheckedAddressSuggestions(address))
            .map {
                // An empty list makes first() throw, and toOrder may throw too; both are rethrown
                // with the queried address in the message and the original as cause.
                try {
                    it.first().toOrder()
                } catch (cause: Exception) {
                    throw RuntimeException("No suggestions for address: $address", cause)
                }
            }
            .subscribeOn(schedulers.io()) as SingleSubscribeOn<FullAddressInfo>

    override fun fetchOrderDeliveries(query: String): SingleSubscribeOn<List<AddressSuggestion>> =
        network
            .prepareRequest(addressesApi.getAddressSuggestions(query))
            .map { suggestions ->
                suggestions.map { AddressSuggestion(it.name, it.unrestrictedName) }
            }
            .subscribeOn(schedulers.io()) as SingleSubscribeOn<List<AddressSuggestion>>

    override suspend fun loadOrder(address: String): DomainResult<FullAddressInfo> = safeApiCallWithDispatcher(
        dispatchers
    ) {
        // Unlike fetchOrder, this try also encloses the network call itself, so request failures
        // get the same "No suggestions" message before reaching safeApiCallWithDispatcher.
        try {
            addressesApi.getCheckedAddressSuggestionsSuspend(address).first().toOrder()
        } catch (cause: Exception) {
            throw RuntimeException("No suggestions for address: $address", cause)
        }
    }

    override suspend fun loadOrderItems(query: String): DomainResult<List<AddressSuggestion>> =
        safeApiCallWithDispatcher(dispatchers) {
            addressesApi.getAddressSuggestionsSuspend(query).map {
                AddressSuggestion(it.name, it.unrestrictedName)
            }
        }

}
