/*
 * Use case that forwards the refresh flag to the data source's observeFlag and returns its stream,
 * whose items may be null.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.ObservableUseCase

class ToggleFlagUseCase(val authDataSource: AuthDataSource) : ObservableUseCase<ToggleFlagUseCase.ToggleFlagParams, GeoAreaHolder?>() {
  override fun execute(params: ToggleFlagParams): io.reactivex.Observable<GeoAreaHolder?> = authDataSource.observeFlag(params.refresh)

  class ToggleFlagParams(val refresh: Boolean)
}
