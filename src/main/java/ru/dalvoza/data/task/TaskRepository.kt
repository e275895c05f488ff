/*
 * Fetches the lists of reasons a user can pick when cancelling, rejecting, unpacking or returning
 * items. Each method follows the same path: it maps a domain problem type to a ProductReasonsState
 * and passes its value to the action-reason API. It then wraps the call with
 * network.prepareRequest, converts each item with CancelReasonMapper.toCancelReason, and
 * subscribes on the IO scheduler. No state is kept between calls.
 */
package ru.dalvoza.data.task

import app.actionreason.ActionReasonApi
import app.actionreason.CancelReason
import app.actionreason.CancelReasonMapper
import app.buildvars.BuildConfig
import io.reactivex.Single
import json.JsonSerializer
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.OrderShopsHolder
import ru.dalvoza.domain.task.ReturnTaskProblemType
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

@Suppress("MemberVisibilityCanBePrivate")
class TaskRepository(
    private val schedulers: RxSchedulers,
    private val network: Network,
    private val taskApi: ActionReasonApi,
    dispatchers: SharedInstanceHolder,
    private val jsonSerializer: JsonSerializer,
    private val applicationInfo: BuildConfig,
    populateOrderShop: OrderShopsHolder,
) : TaskDataSource {
    override fun getCancelProductReasons(type: IssuingProductProblemType): Single<List<CancelReason>> {
        // The when has no else branch, so adding a new IssuingProductProblemType constant stops
        // compilation until it is mapped here.
        val productState = when (type) {
            IssuingProductProblemType.CANCEL -> EmployeeTaskApi.Companion.ProductReasonsState.CANCELED
            IssuingProductProblemType.REJECT -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
        }

        // An empty response yields an empty list. subscribeOn moves the request, not the caller's
        // observation, onto the IO scheduler.
        return network.prepareRequest(taskApi.getOrderItemActionReasons(productState.value))
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.ioScheduler())
    }

    override fun getCancelTaskReasons(type: TaskDataSource.TaskType): Single<List<CancelReason>> {
        val taskState = when (type) {
            // Both this REJECT and IssuingProductProblemType.REJECT send REJECTED to the same
            // order-item endpoint, so they receive the same request.
            TaskDataSource.TaskType.REJECT -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
            TaskDataSource.TaskType.NOT_SCAN -> EmployeeTaskApi.Companion.ProductReasonsState.UNCOLLECTED
        }

        return network.prepareRequest(taskApi.getOrderItemActionReasons(taskState.value))
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.ioScheduler())
    }

    override fun getShippingUnpackReasons(): Single<List<CancelReason>> {
        // This endpoint takes no state, so unpack reasons have no type variant.
        return network.prepareRequest(taskApi.getUnpackItemActionReasons())
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.ioScheduler())
    }

    override fun getCancelReturnTaskReasons(problemType: ReturnTaskProblemType): Single<List<CancelReason>> {

        val state = when (problemType) {
            ReturnTaskProblemType.LOST -> EmployeeTaskApi.Companion.ProductReasonsState.LOST
            ReturnTaskProblemType.REJECT -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
        }

        // REJECTED is reused here, but this call goes to the return-delivery endpoint rather than
        // the order-item one.
        return network.prepareRequest(taskApi.getReturnDeliveryItemActionReasons(state.value))
            .map { it.map(CancelReasonMapper::toCancelReason) }
            .subscribeOn(schedulers.ioScheduler())
    }
}
