package ru.dalvoza.domain.task

import io.reactivex.Single
import usecase.UseCase

class GetTaskByTypeUseCase(
    private val taskDataSource: TaskDataSource
) : UseCase<GetTaskByTypeUseCase.GetTaskByTypeParams, Single<Task>>() {

    override fun execute(params: GetTaskByTypeParams): Single<Task> {
        return taskDataSource.getTask(params.type)
    }

    /**
     * Holds only the type, which fits UseCase's single-parameter execute.
     */
    class GetTaskByTypeParams(
        val type: TaskDataSource.TaskType
    )
}
