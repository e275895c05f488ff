package app.pelvozo

import usecase.DataSourceUseCase as UseCase
import io.reactivex.Single
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.PelvoZoType
import ru.dalvoza.domain.task.TaskDataSource

class PelvoZoInteractor(
    private val taskDataSource: TaskDataSource,
) : UseCase(0) {

    /**
     * problemType is not a property, so the holder does not keep it.
     */
    class ProblemTypeHolder(problemType: PelvoZoType)

    /** The reasons a product of a return task of [Params.problemType] may be given. */
    operator fun invoke(params: Params): Single<List<CancelReason>> =
        taskDataSource.getCancelReturnTaskReasons(params.problemType)

    class Params(val problemType: PelvoZoType)
}
