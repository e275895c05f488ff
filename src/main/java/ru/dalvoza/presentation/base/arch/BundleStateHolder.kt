package ru.dalvoza.presentation.base.arch

import android.os.Bundle

/**
 * StateHolder whose applied state type S is a Bundle.
 */
abstract class BundleStateHolder<T>(stateFactory: (() -> T)) : StateHolder<Bundle, T>(stateFactory)
