package app.pelvozo

import usecase.DataSourceUseCase as UseCase
import io.reactivex.Single
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.ReturnTaskProblemType
import ru.dalvoza.domain.task.TaskDataSource

class ReturnTaskReasonsInteractor(
    private val taskDataSource: TaskDataSource,
) : UseCase(0) {

    /**
     * problemType is not a property, so the holder does not keep it.
     */
    class ProblemTypeHolder(problemType: ReturnTaskProblemType)

    /** The reasons a product of a return task of [Params.problemType] may be given. */
    operator fun invoke(params: Params): Single<List<CancelReason>> =
        taskDataSource.getCancelReturnTaskReasons(params.problemType)

    class Params(val problemType: ReturnTaskProblemType)
}
