package ru.dalvoza.domain.auth

/**
 * The graph's name for the favorites and cart merge after sign-in.
 */
typealias ResetCatalogAndCart = UserDataReducer
