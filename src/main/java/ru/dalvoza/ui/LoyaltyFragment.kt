/*
 * Hosts the loyalty screen in a Compose-based fragment. A presenter from LoyaltyInjector is
 * created against this fragment's instance keeper; content() subscribes to its state to draw
 * LoyaltyScreen and, in parallel, collects its one-off outputs and turns each into navigation:
 * back command, closing the activity, a web-view dialog or the bonus-card bottom sheet. The close
 * button sends nothing itself; it only calls the presenter's onBackPressed.
 */
package ru.dalvoza.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import componentcontext.createComponentContext
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.customer.presentation.newprofile.bonuscard.NewBonusCardBottomSheetFragment
import ru.dalvoza.di.LoyaltyInjector
import ru.dalvoza.presentation.LoyaltyComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.close
import ru.dalvoza.presentation.base.findRouter

class LoyaltyFragment : ComposeFragment() {

    companion object {}
    /**
     * Delegated to RouterProvider, so every read of this property performs a fresh registry lookup
     * rather than caching the router.
     */
    private val commonRouter: CommonRouter by RouterProvider

    /**
     * Lazy so the component context is built only on first use inside content(), when the fragment
     * is already attached.
     */
    private val viewModel by lazy {
        LoyaltyInjector.component.getPresenter().create(createComponentContext(this).instanceKeeper)
    }

    @Composable
    override fun content() {
        val state = viewModel.state().subscribeAsState()

        // Keyed on the presenter, so the collection starts when content enters composition and
        // restarts only if the presenter instance changes.
        LaunchedEffect(viewModel) {
            viewModel.events().collectLatest { output ->
                when (output) {
                    is LoyaltyComponent.Output.Back -> {
                        findRouter().execute(BackCommand)
                    }
                    // Close is matched by equality rather than type, so it is a single object.
                    LoyaltyComponent.Output.Close -> {
                        requireActivity().close()
                    }
                    is LoyaltyComponent.Output.OpenWebPage -> {
                        commonRouter.createWebViewDialog(output.url).show(childFragmentManager, null)
                    }
                    is LoyaltyComponent.Output.ShowBonusCard -> {
                        NewBonusCardBottomSheetFragment().apply {
                            // The bottom sheet receives the card number only through this argument
                            // key, so both sides must use the same string.
                            arguments = Bundle().apply { putString("ARG_BONUS_CARD_NUMBER", output.number) }
                        }.show(childFragmentManager, null)
                    }
                }
            }
        }

        LoyaltyScreen(
            state = state.value,
            onCloseClick = { viewModel.onBackPressed() }
        )
    }
    object RouterProvider : ReadOnlyProperty<Any?, CommonRouter> {

        /**
         * The registry lookup happens on each call.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter {
            return FeatureRegistryHolder.registry.getFeature(CommonRouter::class.java)
        }

    }
}
