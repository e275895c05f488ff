/*
 * Adapts a store held in the component's instance keeper to the dialog component. Store states are
 * mapped to ScreenState values for the UI, and the store's Exit label is forwarded as Output.Exit.
 * The Ready state gives the UI a callback that writes currentScrollY. The Error state gives the UI
 * a retry action that sends Intent.Retry to the same store.
 */
package ru.dalvoza.webview_dialog.presentation

import android.webkit.WebViewClient
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.webview_dialog.domain.WebViewDialogStore
import ru.dalvoza.webview_dialog.domain.WebViewDialogStoreFactory
import mvi.asValue

internal class WebViewDialogViewModelImpl(
    private val storeFactory: WebViewDialogStoreFactory.StoreFactoryProvider,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentContext,
    private val url: String,
) : WebViewDialogComponent, ComponentContext by componentContext {
    override var currentScrollY: Int = 0

    /**
     * getStore keeps the store in the instance keeper, so the factory runs only when no store is
     * kept yet.
     */
    private val store: WebViewDialogStore = componentContext.instanceKeeper.getStore {
        storeFactory.storeFactory2.create(url = url)
    }

    /**
     * Exit is lost if there are no subscribers; with a slow subscriber, one event can wait in the
     * extra slot instead of tryEmit failing.
     */
    private val events = MutableSharedFlow<WebViewDialogComponent.Output>(extraBufferCapacity = 1)
    override val output: Flow<WebViewDialogComponent.Output>
        get() = events

    init {
        // Labels are collected from this component's lifecycle create to its destroy.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, CoroutineDefaults.dispatcher) {
            store.labels bindTo {
                when (it) {
                    WebViewDialogStore.Label.Exit -> events.tryEmit(WebViewDialogComponent.Output.Exit)
                }
            }
        }
    }

    override val screenStates: Value<ScreenState> = store.asValue().map { state -> map(state) }

    private fun map(state: WebViewDialogStore.State): ScreenState = when (state) {
        is WebViewDialogStore.State.Initial -> ScreenState.Idle
        is WebViewDialogStore.State.Ready -> ScreenState.Ready(
            urlToLoad = state.url,
            wvClient = WebViewClient(),
            setCurrentScrollY = { y -> currentScrollY = y }
        )
        is WebViewDialogStore.State.Error -> ScreenState.Error(state.error, ::onRetryClick)
    }

    private fun onRetryClick() {
        store.accept(WebViewDialogStore.Intent.Retry)
    }

    fun interface Factory {
        operator fun invoke(componentContext: DefaultComponentContext, url: String): WebViewDialogViewModelImpl
    }
}
