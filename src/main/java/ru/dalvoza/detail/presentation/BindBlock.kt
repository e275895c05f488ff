/*
 * Binds the store's labels to a BindCollector for this view model, so each label the store
 * publishes reaches its output handling.
 */
package ru.dalvoza.detail.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels

internal class BindBlock(private val component: ShopDetailViewModelImpl) : (BindingsBuilder) -> Unit {

    override fun invoke(bind: BindingsBuilder) {
        val store = component.store
        with(bind) { store.labels bindTo BindCollector(component) }
    }

}
