/*
 * Shows a promotion popup in a Compose-based fragment. The fragment reads the promotion slug from
 * its arguments and passes it, with a component context, to the injected factory that builds the
 * view model. The content subscribes to the view model's screen states to draw the screen. It also
 * listens to its one-off labels, which route to the customer auth flow or go back.
 */
package ru.dalvoza.presentation.promotion.dialog.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import componentcontext.createComponentContext
import disposable.toDisposableEffectResult
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.promotion.dialog.di.PromotionPopupInjector
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewModel
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewModel.ViewLabel

class PromotionPopupFragment : ComposeFragment() {

    /**
     * Each read goes back to the fragment arguments, but the lazy view model below reads it only
     * once, when it is first created.
     */
    private val promotionSlug by PromotionSlugDelegate(this)

    /**
     * Built on the first access inside content(), so the slug argument must already be set when
     * the fragment is first composed.
     */
    private val viewModel: PromotionPopupViewModel by lazy {
        PromotionPopupInjector.component.value.getViewModelFactory().create(
            createComponentContext(this),
            promotionSlug
        )
    }

    /**
     * Each read asks the feature registry again, because the delegate object keeps no cached
     * value.
     */
    private val customerAuthFlowRouter by RouterDelegate

    @Composable
    override fun content() {
        val state by viewModel.screenStates.subscribeAsState()
        // Keyed on the view model, so the label subscription is made once and is not repeated on
        // every recomposition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe { label ->
                when (label) {
                    is ViewLabel.NeedAuthViewLabel -> customerAuthFlowRouter.show(
                        findRouter()
                    )

                    is ViewLabel.ExitViewLabel -> findRouter().navigate(BackCommand)
                }
            }
            // Turning the subscription into the effect result disposes it when the effect leaves
            // composition, so labels stop reaching a dead fragment.
            toDisposableEffectResult(disposable)
        }
        PromotionPopupScreen(
            state = state,
        )
    }

    // Reads the required promotion slug from the fragment arguments.
    private class PromotionSlugDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, String> {
        /**
         * A missing argument also fails, at the unchecked String cast below.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            val value = fragment.arguments?.get(ARG_PROMOTION_SLUG)
            if (value != null && value !is String) {
                throw ClassCastException("Property $ARG_PROMOTION_SLUG has different class type")
            }
            return value as String
        }
    }

    private object RouterDelegate :
        ReadOnlyProperty<Any?, CustomerAuthFlowRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CustomerAuthFlowRouter {
            return FeatureRegistryHolder.registry.getFeature(CustomerAuthFlowRouter::class.java)
        }
    }

    companion object {
        /**
         * The key under which the slug must be stored in the fragment arguments.
         */
        private const val ARG_PROMOTION_SLUG = "ARG_PROMOTION_SLUG"
    }
}
