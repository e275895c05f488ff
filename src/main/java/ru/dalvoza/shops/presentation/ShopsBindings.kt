/*
 * Forwards every label the store publishes into the view model's labels stream, through
 * MVIKotlin's binding builder, so forwarding follows the binder's lifecycle.
 */
package ru.dalvoza.shops.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels

class ShopsBindings(
    private val viewModel: ShopsViewModelImpl,
) : (BindingsBuilder) -> Unit {
    override fun invoke(binder: BindingsBuilder) {
        with(binder) {
            viewModel.store.labels bindTo { label ->
                viewModel.labels.tryEmit(label)
            }
        }
    }
}
