package ru.dalvoza.domain.auth

/**
 * What the current session is allowed to do, as the company's auth settings describe it.
 */
typealias CurrentUser = AuthSettingsWrapper
