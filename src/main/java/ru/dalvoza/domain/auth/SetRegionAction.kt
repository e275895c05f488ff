/*
 * Action that stores the params' region through the use case's data source when run.
 */
package ru.dalvoza.domain.auth

import io.reactivex.functions.Action

class SetRegionAction(val useCase: SetRegionUseCase, val params: SetRegionUseCase.SetRegionParams) : Action {
  override fun run() {
    useCase.authDataSource.setRegion(params.region)
  }
}
