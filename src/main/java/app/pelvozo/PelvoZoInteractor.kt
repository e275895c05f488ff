package app.pelvozo

import usecase.DataSourceUseCase as UseCase
import ru.dalvoza.domain.task.PelvoZoType
import ru.dalvoza.domain.task.TaskDataSource

class PelvoZoInteractor(
    private val taskDataSource: TaskDataSource,
) : UseCase(0) {

    /**
     * problemType is not a property, so the holder does not keep it.
     */
    class ProblemTypeHolder(problemType: PelvoZoType)
}
