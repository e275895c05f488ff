package ru.dalvoza.domain.auth

/**
 * The graph's name for the factory of the auth-settings request (AuthUseCase2).
 */
typealias RequestSettingsFactory = AuthUseCaseFactory
