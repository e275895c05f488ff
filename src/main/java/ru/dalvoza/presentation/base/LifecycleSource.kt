/*
 * Registry that BooleanListener observers are added to and removed from.
 */
package ru.dalvoza.presentation.base

interface LifecycleSource {
    fun addObserver(observer: BooleanListener)
    fun removeObserver(observer: BooleanListener)
}
