/*
 * Holds one shared BaseComponent; @Volatile makes writes visible to all threads.
 */
package ru.dalvoza.di

internal object PrimaryComponentHolder {
    @Volatile
    var instance: BaseComponent? = null
}
