package ru.dalvoza.domain.auth

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.ObservableUseCase

/**
 * Holds the data source for the base observable use case.
 */
class SessionUseCase(val authDataSource: AuthDataSource) : ObservableUseCase<Empty, AuthUser?>()
