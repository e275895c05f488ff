package ru.dalvoza.domain.task

import io.reactivex.Single
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * The reasons an employee can pick when a task about an order item cannot be done as planned.
 */
interface TaskDataSource {

    fun getCancelProductReasons(type: IssuingProductProblemType): Single<List<CancelReason>>

    fun getCancelTaskReasons(type: TaskType): Single<List<CancelReason>>

    fun getShippingUnpackReasons(): Single<List<CancelReason>>

    fun getCancelReturnTaskReasons(problemType: ReturnTaskProblemType): Single<List<CancelReason>>

    /**
     * Why an item of a collection task was not handled.
     */
    enum class TaskType {
        REJECT,
        NOT_SCAN;

        companion object {
            /**
             * A problem while collecting: the item could not be scanned into the order.
             */
            val COLLECT: TaskType = NOT_SCAN
        }
    }
}
