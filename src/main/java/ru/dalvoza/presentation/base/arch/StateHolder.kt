/*
 * Base for state holders, which build state from an optional bundle and apply a state of type S.
 */
package ru.dalvoza.presentation.base.arch

import android.os.Bundle

abstract class StateHolder<S, T>(protected val stateFactory: () -> T) {

    /**
     * Создать текущее состояние
     */
    abstract fun createState(bundle: Bundle?): Any?

    abstract fun applyState(state: S)

}
