/*
 * Dagger factory that builds a ReturnTaskReasonsInteractor from the TaskDataSource supplied by the
 * task component's source provider.
 */
package app.pelvozo

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.di.TaskComponent
import ru.dalvoza.domain.task.TaskDataSource

class TaskInteractorProvider(
    taskDataSource: TaskComponent.TaskSourceProvider
) : Factory<ReturnTaskReasonsInteractor> {

    /**
     * Used as a Provider<TaskDataSource>; get() below calls it once for each interactor it builds.
     */
    @Suppress("UNCHECKED_CAST")
    private val taskDataSourceProvider: Provider<TaskDataSource> = taskDataSource as Provider<TaskDataSource>

    /**
     * Each call builds a new ReturnTaskReasonsInteractor; nothing is cached here.
     */
    override fun get(): ReturnTaskReasonsInteractor {
        return ReturnTaskReasonsInteractor(
            taskDataSource = taskDataSourceProvider.get(),
        )
    }
}
