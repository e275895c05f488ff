package ru.dalvoza.presentation.base.arch

import P8.ObservableSource
import T8.Consumer

interface DestroyableComponent<VM, E> : Consumer<VM>, ObservableSource<E> {

    /**
     * ComponentBinder calls this when its disposables are disposed.
     */
    fun onDestroy()

}
