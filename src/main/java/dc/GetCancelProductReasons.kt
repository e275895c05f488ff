package dc

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * The reasons a courier may give for cancelling a product.
 */
class GetCancelProductReasons(private val taskDataSource: TaskDataSource) {
    operator fun invoke(params: Empty): Single<List<CancelReason>> =
        taskDataSource.getCancelProductReasons(IssuingProductProblemType.CANCEL)
}
