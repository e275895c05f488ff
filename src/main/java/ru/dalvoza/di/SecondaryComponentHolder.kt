package ru.dalvoza.di

internal object SecondaryComponentHolder {
    /**
     * Volatile so that a component set on one thread is visible to other threads.
     */
    @Volatile
    var instance: AuthComponent? = null
}
