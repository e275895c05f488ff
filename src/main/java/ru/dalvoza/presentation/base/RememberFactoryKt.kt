package ru.dalvoza.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.component.ComponentHost

@Composable
fun <T : Any> rememberFromFactory(factory: ComponentHost.() -> T): T {
    val componentContextLocal = LocalComponentContext.current
    // With no keys, the factory runs once and later context changes are ignored.
    return remember { componentContextLocal.factory() }
}
