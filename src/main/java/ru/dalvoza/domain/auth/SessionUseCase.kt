package ru.dalvoza.domain.auth

import io.reactivex.Observable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.ObservableUseCase

/**
 * Emits each time the customer's session expires (the server rejects the stored token).
 */
class SessionUseCase(val authDataSource: AuthDataSource) : ObservableUseCase<Empty, Any>() {

    override fun execute(params: Empty): Observable<Any> = authDataSource.observeAuthExpired()
}
