package ru.dalvoza.di

internal object SecondaryComponentHolder {
    /**
     * Volatile so that a component set on one thread is visible to other threads.
     */
    @Volatile
    var instance: AuthComponent? = null

    val isInitialized: Boolean get() = instance != null

    /**
     * The held component; reading it before one is set throws.
     */
    var INSTANCE: AuthComponent
        get() = checkNotNull(instance)
        set(value) { instance = value }
}
