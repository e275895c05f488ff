/*
 * Declares the HTTP endpoints for sales receipts, reclamations, orders, employees and order
 * deliveries. Each method's annotation gives the verb and path, @PathParam arguments fill the
 * braces in the path, @QueryParam and @QueryMapParam add query parameters, and @BodyParam supplies
 * the body. All but two methods return a Single that emits one parsed response.
 */
package ru.dalvoza.data.order

import http.BodyParam
import http.GetRequest
import http.PathParam
import http.PostRequest
import http.QueryMapParam
import http.QueryParam
import io.reactivex.Single
import ru.dalvoza.data.common.PagedDto
import ru.dalvoza.data.common.SalesPage

@Suppress("FunctionName")
interface OrderApi {

    /**
     * Unlike the other list calls, this one takes its query from a map the caller builds, so the
     * paging keys are whatever the caller puts in it.
     */
    @GetRequest("/api/v2/sales/")
    fun getSales(@QueryMapParam params: Map<String, String?>): Single<SalesPage<Receipt>>

    @GetRequest("/api/v2/sales/{id}/")
    fun getSale(@PathParam("id") id: String): Single<Receipt>

    @GetRequest("/api/reclamations/")
    fun getReclamations(
        @QueryParam("page") page: Int,
        @QueryParam("page_size") pageSize: Int,
    ): Single<PagedDto<ClaimResponse>>

    @GetRequest("/api/reclamations/{id}/")
    fun getReclamation(@PathParam("id") id: String): Single<ClaimResponse>

    @PostRequest("/api/reclamations/")
    fun createReclamation(@BodyParam body: CreateReclamationRequest): Single<ClaimResponse>

    @PostRequest("/api/reclamations/reclamation-form/")
    fun createReclamationForm(@BodyParam body: ReclamationFormRequest): Single<RefundOptions>

    @PostRequest("/api/reclamations/{id}/cancel/")
    fun cancelReclamation(@PathParam("id") id: String): Single<ClaimResponse>

    /**
     * deliveryType is optional, while page and page_size must always be given.
     */
    @GetRequest("/api/v2/orders/")
    fun getOrders(
        @QueryParam("delivery_type") deliveryType: String?,
        @QueryParam("page") page: Int,
        @QueryParam("page_size") pageSize: Int
    ): Single<PagedDto<OrderDto>>

    @GetRequest("/api/v2/orders/{id}/")
    fun getOrder(@PathParam("id") id: String):Single<OrderDto>

    @PostRequest("/api/v2/orders/")
    fun createOrder(@BodyParam body: CreateOrderRequest): Single<OrderDto>

    @PostRequest("/api/v2/orders/{order_id}/cancel/")
    fun cancelOrder(@PathParam("order_id") id: String): Single<OrderDto>

    /**
     * This method and confirmDelivery are suspend functions that return the parsed DTO directly
     * rather than a Single, so they must be called from a coroutine.
     */
    @PostRequest("/api/v2/orders/{order_id}/prolong/")
    suspend fun prolongOrder(@PathParam("order_id") id: String): OrderDto

    @GetRequest("/api/employees/{id}/")
    fun getEmployee(@PathParam("id") id: String): Single<ShortEmployeeResponse>

    @GetRequest("/api/employees/by-username/{username}/")
    fun getEmployeeByUsername(@PathParam("username") username: String): Single<ShortEmployeeResponse>

    @GetRequest("/api/order-deliveries/")
    fun getOrderDeliveries(@QueryParam("order") orderId: String): Single<PagedDto<OrderDelivery>>

    @PostRequest("/api/order-deliveries/{id}/confirm/")
    suspend fun confirmDelivery(@PathParam("id") id: String): OrderDelivery
}
