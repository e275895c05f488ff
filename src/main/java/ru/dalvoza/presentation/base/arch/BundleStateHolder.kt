package ru.dalvoza.presentation.base.arch

import android.os.Bundle

/**
 * StateHolder whose applied state type S is a Bundle.
 */
abstract class BundleStateHolder<T>(stateFactory: (() -> T)) : StateHolder<Bundle, T>(stateFactory) {

    /** Writes the state into the bundle the fragment saves. */
    abstract fun saveState(source: Bundle)

    override fun applyState(state: Bundle) = saveState(state)
}
