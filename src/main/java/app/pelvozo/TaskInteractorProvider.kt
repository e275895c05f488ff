package app.pelvozo

import L8.c_2
import d9.a_2
import ru.dalvoza.di.TaskComponent
import ru.dalvoza.domain.task.TaskDataSource

class TaskInteractorProvider(
    taskDataSource: TaskComponent.TaskDataSourceProvider
) : c_2<PelvoZoInteractor> {

    private val taskDataSourceProvider: a_2<TaskDataSource> = taskDataSource

    /**
     * Each call builds a new PelvoZoInteractor; nothing is cached here.
     */
    override fun get(): PelvoZoInteractor {
        return PelvoZoInteractor(
            taskDataSource = taskDataSourceProvider.get(),
        )
    }
}
