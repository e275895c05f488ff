package ru.dalvoza.data.addresses

import io.reactivex.Single as s
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import ru.dalvoza.data.order.AddressValue
import ru.dalvoza.data.order.DeliveryAddress

interface AddressesApi {

    /**
     * Checked and plain lookups share one path; check=true selects the checked form, which returns
     * DeliveryAddress rather than AddressValue.
     */
    @f_2("/api/address/suggest/?check=true")
    fun getCheckedAddressSuggestions(
        @t_2("query") address: String
    ): s<List<DeliveryAddress>>

    @f_2("/api/address/suggest/")
    fun getAddressSuggestions(
        @t_2("query") address: String
    ): s<List<AddressValue>>

    @f_2("/api/address/suggest/?check=true")
    suspend fun getCheckedAddressSuggestionsSuspend(
        @t_2("query") address: String
    ): List<DeliveryAddress>

    @f_2("/api/address/suggest/")
    suspend fun getAddressSuggestionsSuspend(
        @t_2("query") address: String
    ): List<AddressValue>
}
