package app.component

import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import com.arkivanov.essenty.statekeeper.a_2
import instancekeeper.instanceKeeperOf
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * The keeper from viewModelStore is passed in, so this host never destroys it or ties it to
 * lifecycle.
 */
public fun ComposeBottomSheetDialogFragment.create(
): DefaultComponentHost {
    return DefaultComponentHost(
        lifecycle = EssentyLifecycleInterop(this.lifecycle),
        // State keeper backed by the fragment's saved state registry
        stateKeeper = a_2.a(this.savedStateRegistry),
        instanceKeeper = this.viewModelStore.instanceKeeperOf(),
        retainedState = null
    )
}
