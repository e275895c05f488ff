package ru.dalvoza.domain.auth

/**
 * The company's sign-in settings as loadAuthState answers them.
 */
typealias AuthInfo = AuthSettingsWrapper
