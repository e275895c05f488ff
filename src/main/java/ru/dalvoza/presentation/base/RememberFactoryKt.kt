/*
 * Builds an object from the current ComponentContext once per composition position and keeps it
 * across recompositions.
 */
package ru.dalvoza.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.ComponentContext

@Composable
fun <T : Any> rememberFromFactory(factory: (ComponentContext) -> T): T {
    val componentContextLocal = LocalComponentContext.componentContextLocal.current
    // remember has no keys, so a later context change does not rebuild the object.
    return remember { factory(componentContextLocal) }
}
