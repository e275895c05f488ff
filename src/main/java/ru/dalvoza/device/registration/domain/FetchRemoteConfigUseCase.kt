/*
 * Use case that fetches remote config and never fails: the fetched value is dropped and any error
 * is turned into normal completion.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.data.common.CommonDataSource
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class FetchRemoteConfigUseCase(
    private val remoteConfigDataSource: CommonDataSource
): UseCase<Empty>() {
    override fun execute(params: Empty): Completable {
        return remoteConfigDataSource.fetch()
            .ignoreElement()
            .onErrorComplete()
    }
}
