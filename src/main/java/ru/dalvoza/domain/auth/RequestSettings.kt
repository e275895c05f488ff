package ru.dalvoza.domain.auth

/**
 * The auth-settings request (the current user with the company settings) under the name the
 * search and product list screens use.
 */
typealias RequestSettings = AuthUseCase2
