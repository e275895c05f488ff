package app.pelvozo

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.TaskComponent
import ru.dalvoza.domain.task.TaskDataSource

class TaskInteractorProvider(
    taskDataSource: TaskComponent.TaskSourceProvider
) : c_2<ReturnTaskReasonsInteractor> {

    @Suppress("UNCHECKED_CAST")
    private val taskDataSourceProvider: a_2<TaskDataSource> = taskDataSource as a_2<TaskDataSource>

    /**
     * Each call builds a new ReturnTaskReasonsInteractor; nothing is cached here.
     */
    override fun get(): ReturnTaskReasonsInteractor {
        return ReturnTaskReasonsInteractor(
            taskDataSource = taskDataSourceProvider.get(),
        )
    }
}
