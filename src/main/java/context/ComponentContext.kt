package context

import androidx.fragment.app.Fragment
import app.component.ComponentHost
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop

/**
 * A component host bound to the fragment: its lifecycle, its saved state registry and the
 * instance keeper kept in its view model store, so retained instances outlive recreation. Call
 * after the fragment is attached.
 */
fun componentContext(fragment: Fragment): ComponentHost =
    DefaultComponentHost(
        lifecycle = EssentyLifecycleInterop(fragment.lifecycle),
        stateKeeper = SavedStateKeeper(fragment.savedStateRegistry),
        instanceKeeper = fragment.viewModelStore.retainedInstanceKeeper(),
        retainedState = null,
    )
