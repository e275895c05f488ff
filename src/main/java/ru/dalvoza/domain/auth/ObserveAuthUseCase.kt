/*
 * Use case that forwards the data source's customer stream unchanged; its items may be null.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Observable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.ObservableUseCase

class ObserveAuthUseCase(val authDataSource: AuthDataSource) : ObservableUseCase<Empty, AuthUser?>() {
  override fun execute(params: Empty): Observable<AuthUser?> = authDataSource.observeCustomer()
}
