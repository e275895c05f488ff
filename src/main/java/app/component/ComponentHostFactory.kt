/*
 * Builds a component host from a bottom sheet fragment by adapting its lifecycle, saved state
 * registry and view model store.
 */
package app.component

import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

public fun ComposeBottomSheetDialogFragment.create(
): DefaultComponentHost {
    // Passing null retained state makes DefaultComponentHost fall back to a callback registry with
    // no callbacks.
    return DefaultComponentHost(
        lifecycle = EssentyLifecycleInterop(this.lifecycle),
        // State keeper backed by the fragment's saved state registry
        stateKeeper = SavedStateKeeper(this.savedStateRegistry),
        instanceKeeper = this.viewModelStore.retainedInstanceKeeper(),
        retainedState = null
    )
}
