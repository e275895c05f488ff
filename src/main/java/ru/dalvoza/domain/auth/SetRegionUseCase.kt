/*
 * Use case that sets the selected region as a Completable.
 */
package ru.dalvoza.domain.auth

import io.reactivex.internal.operators.completable.CompletableFromAction
import ru.dalvoza.domain.UseCase

class SetRegionUseCase(val authDataSource: AuthDataSource) : UseCase<SetRegionUseCase.SetRegionParams>() {
  /**
   * Deferred: the region is written only on subscription, once per subscriber.
   */
  override fun execute(params: SetRegionParams): CompletableFromAction = CompletableFromAction(SetRegionAction(this, params))

  class SetRegionParams(val region: GeoArea)
}
