package ru.dalvoza.domain.auth

import io.reactivex.internal.operators.observable.ObservableObserveOn
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.ObservableUseCase

class ObserveAuthUseCase(val authDataSource: AuthDataSource) : ObservableUseCase() {
  /**
   * Values may be null; the stream is returned as is.
   */
  override fun execute(params: Empty): ObservableObserveOn<AuthUser?> = authDataSource.observeCustomer()
}
