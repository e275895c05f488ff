/*
 * View-side contract: the component consumes view models, emits events and can be torn down.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

interface DestroyableComponent<VM, E> : Consumer<VM>, ObservableSource<E> {

    fun onDestroy()

}
