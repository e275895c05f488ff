package ru.dalvoza.domain.auth

/**
 * The product screen's name for the sign-in state stream.
 */
typealias SubscribeToAuthorization = ObserveAuthState
