/*
 * Declares a use case over a public TaskDataSource, passing 0 to the aliased DataSourceUseCase
 * base.
 */
package task.issue

import usecase.DataSourceUseCase as UseCase
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

class ProductIssueTask(val dataSource: TaskDataSource) : UseCase(0) {

    /**
     * type is a constructor parameter, not a property.
     */
    class ProblemTypeHolder(type: IssuingProductProblemType)

}
