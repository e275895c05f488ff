package push

import io.reactivex.Completable

/**
 * Marks one push as read.
 */
class ReadPushUseCase(private val repository: PushRepository) {

    class Params(val id: String)

    fun execute(params: Params): Completable = repository.markRead(params.id)
}
