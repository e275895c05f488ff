package ru.dalvoza.favorites

import javax.inject.Provider

/**
 * Holds the providers the favourite pages presenter is built from: schedulers, the auth observer
 * and the auth state checker.
 */
class FavoritesRepository(
    @JvmField val rxProvider: Provider<*>,
    @JvmField val observeAuthProvider: Provider<*>,
    @JvmField val authStateCheckerProvider: Provider<*>
)
