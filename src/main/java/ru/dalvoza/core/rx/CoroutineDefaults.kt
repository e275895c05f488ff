/*
 * Shared coroutine defaults: dispatcher is the main thread and context is IO.
 */
package ru.dalvoza.core.rx

import kotlinx.coroutines.Dispatchers

object CoroutineDefaults {
    val dispatcher = Dispatchers.Main
    val context = Dispatchers.IO
}
