/*
 * Fragment that renders a Compose tree and gives it a Decompose component context. The context is
 * built from this fragment's own lifecycle registry, saved-state registry and view model store,
 * and reaches content() through LocalComponentContext. Hiding the fragment moves the registry to
 * CREATED, and showing it moves the registry to RESUMED.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import ru.dalvoza.presentation.ui.QaTheme

abstract class ComposeFragment : Fragment() {

    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Lazy, so savedStateRegistry and viewModelStore are first read when the composition first
     * runs, not while the fragment is constructed.
     */
    val componentContext: DefaultComponentContext by lazy {
        DefaultComponentContext(
            lifecycle = lifecycleRegistry.asEssentyLifecycle(),
            stateKeeper = StateKeeper(savedStateRegistry),
            instanceKeeper = InstanceKeeper(viewModelStore),
            backHandler = null,
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QaTheme {
                    CompositionLocalProvider(LocalComponentContext.componentContextLocal provides componentContext) {
                        content()
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A hidden fragment sits at CREATED and a shown one at RESUMED; this override makes no
        // other lifecycle change.
        lifecycleRegistry.currentState = if (hidden) Lifecycle.State.CREATED else Lifecycle.State.RESUMED
    }

    @Composable
    abstract fun content()
}
