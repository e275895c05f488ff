package componentcontext

import androidx.fragment.app.Fragment
import app.component.retainedInstanceKeeper
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper

private const val KEY_STATE_KEEPER = "componentcontext.ComponentContext"

/**
 * A component context bound to the fragment: its lifecycle, its saved state registry (under a key
 * of its own, so it does not clash with other keepers of the fragment) and the instance keeper kept
 * in its view model store. Call once per fragment, after it is attached.
 */
fun createComponentContext(fragment: Fragment): ComponentContext =
    DefaultComponentContext(
        lifecycle = fragment.lifecycle.asEssentyLifecycle(),
        stateKeeper = StateKeeper(fragment.savedStateRegistry, KEY_STATE_KEEPER),
        instanceKeeper = fragment.viewModelStore.retainedInstanceKeeper(),
        backHandler = null,
    )
