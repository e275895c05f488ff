package ru.dalvoza

import di.Factory

/**
 * Typed as Any, so callers must cast the result themselves.
 */
object ComposeGraphicsFactory : Factory<Any> {
    // A new instance is created on every call.
    override fun get(): Any {
        return androidx.compose.ui.graphics.u0_2()
    }
}
