/*
 * Use case that forwards the params' task type to the data source's getCancelTaskReasons and
 * returns its Single list of cancel reasons unchanged.
 */
package ru.dalvoza.domain.task

import io.reactivex.Single
import usecase.UseCase

class GetTaskByTypeUseCase(
    private val taskDataSource: TaskDataSource
) : UseCase<GetTaskByTypeUseCase.GetTaskByTypeParams, Single<List<CancelReason>>>() {

    override fun execute(params: GetTaskByTypeParams): Single<List<CancelReason>> {
        return taskDataSource.getCancelTaskReasons(params.type)
    }

    class GetTaskByTypeParams(
        val type: TaskDataSource.TaskType
    )
}
