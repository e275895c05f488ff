package ru.dalvoza.di

internal object FeatureComponentHolder {
    /**
     * Volatile so a value written on one thread is seen by others. Null until set.
     */
    @Volatile
    var instance: FeatureComponent? = null
}
