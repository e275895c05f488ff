/*
 * Hosts the quick-purchase Compose screen inside a fragment and turns the view model's one-off
 * outputs into navigation. On first use the view model is built from a shared Dagger component,
 * the fragment's instance keeper and the "source" argument. Composition renders the state and,
 * once per view model, starts collecting the labels flow. Each output leads to one action: go back
 * with an optional result, show a share dialog, open a product screen, or start customer sign-in.
 * The routers come from FeatureRegistry through small property delegates that resolve again on
 * every read.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import android.os.Bundle
import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.di.ApplicationComponent as CoreComponent
import app.di4.AppComponent as DataComponent
import app.buildvars.FeatureRegistry
import instancekeeper.instanceKeeper
import app.navigation.BackCommand2
import app.navigation.toRoute
import quickpurchase.DaggerQuickPurchaseComponent
import quickpurchase.QuickPurchaseComponentHolder
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.CheckProductSource as ProductSource
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.core.fragment.result.FragmentResultHolder
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseOutput
import ru.dalvoza.product.PickupDestination
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest

class QuickPurchaseProductFragment : ComposeFragment() {

    /**
     * The companion makes this fragment a result holder for PickupDestination, and its wrapper
     * supplies the request key used when the screen exits with a result.
     */
    companion object : FragmentResultHolder<PickupDestination>()

    /**
     * The delegate reads the arguments each time the property is read, so it needs them to be set
     * before the view model is first built.
     */
    private val source by SourceArgumentDelegate(fragment = this)

    private val employeeReferralRouter by EmployeeReferralRouterLocator()

    private val productRouter by ProductRouterLocator()

    private val customerAuthFlowRouter by CustomerAuthFlowRouterLocator()

    /**
     * Lazy, so the component and view model are created on first composition rather than during
     * construction, when the arguments may not be attached yet.
     */
    private val viewModel by lazy {
        // The screen's component is built once and shared by later instances
        val component = QuickPurchaseComponentHolder.component
            ?: DaggerQuickPurchaseComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
                .also { QuickPurchaseComponentHolder.component = it }

        /**
         * The source argument and the instance keeper are handed to the factory, so the view model
         * is created for this screen's input.
         */
        component.viewModelFactory().create(instanceKeeper(), source)
    }

    @Composable
    override fun content() {

        with(viewModel.states.subscribeAsState().value) {
            // Keyed on the view model, so collection starts once and is not restarted by
            // recomposition, and collectLatest cancels an unfinished handler when a newer output
            // arrives.
            LaunchedEffect(viewModel) {
                viewModel.labels.collectLatest { output ->
                    when (output) {
                        is QuickPurchaseOutput.Exit -> {
                            // Navigation back happens first, and a result is published only when
                            // the output carries one, so an Exit with a null result just closes
                            // the screen.
                            findRouter().execute(BackCommand2)
                            output.result?.let {
                                val bundle = Bundle()
                                // The receiver has to read the value under this same
                                // "fragment_result" key.
                                bundle.putParcelable("fragment_result", it)
                                this@QuickPurchaseProductFragment.setFragmentResult(wrapper.requestKey, bundle)
                            }
                        }

                        is QuickPurchaseOutput.Share -> {
                            employeeReferralRouter.createShareDialog().show(parentFragmentManager, null)
                        }

                        is QuickPurchaseOutput.OnProduct -> {
                            val (article, size) = output

                            // No pickup point is passed, so the product screen is opened from the
                            // article alone.
                            val screen = productRouter.createProductFragmentByArticle(
                                article = article, pickupPointId = null
                            )

                            NavigationHelper.navigateTo(screen.toRoute(), false, findRouter())
                        }

                        is QuickPurchaseOutput.AuthCustomer -> {
                            // Only a successful sign-in calls back into the output, and a
                            // cancelled or failed flow leaves the screen unchanged.
                            customerAuthFlowRouter.startAuthFlow(router = findRouter()) { authResult: AuthFlowResult ->
                                when (authResult) {
                                    is AuthFlowResult.AuthFlowSuccess -> output.onSuccessAuth()
                                    AuthFlowResult.AuthFlowCancelled -> {/* ignore */}
                                    AuthFlowResult.AuthFlowFailed -> {/* ignore */}
                                }
                            }
                        }
                    }
                }
            }
            QuickPurchaseProductScreen(states = this, viewFormatter = NumberFormatter())
        }
    }

    private class SourceArgumentDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<QuickPurchaseProductFragment, ProductSource> {

        override fun getValue(
            thisRef: QuickPurchaseProductFragment,
            property: KProperty<*>
        ): ProductSource {
            // A missing arguments bundle or key gives null, and the later cast of null to the
            // non-null type throws, so the argument is required.
            val value = fragment.arguments?.get("source")

            // This check gives a clear message when the stored value is some other type, rather
            // than failing inside the cast.
            if (value != null && value !is ProductSource) {
                throw ClassCastException("Property source has different class type")
            }
            return value as ProductSource
        }
    }

    private class EmployeeReferralRouterLocator :
        ReadOnlyProperty<QuickPurchaseProductFragment, EmployeeReferralRouter> {
        override fun getValue(
            thisRef: QuickPurchaseProductFragment, property: KProperty<*>
        ): EmployeeReferralRouter {
            // There is no caching, so every access to the property performs a fresh registry
            // lookup.
            return FeatureRegistry.resolve(EmployeeReferralRouter::class.java)
        }
    }

    private class ProductRouterLocator :
        ReadOnlyProperty<QuickPurchaseProductFragment, ProductRouter> {
        override fun getValue(
            thisRef: QuickPurchaseProductFragment, property: KProperty<*>
        ): ProductRouter {
            return FeatureRegistry.resolve(ProductRouter::class.java)
        }
    }

    private class CustomerAuthFlowRouterLocator :
        ReadOnlyProperty<QuickPurchaseProductFragment, CustomerAuthFlowRouter> {
        override fun getValue(
            thisRef: QuickPurchaseProductFragment, property: KProperty<*>
        ): CustomerAuthFlowRouter {
            return FeatureRegistry.resolve(CustomerAuthFlowRouter::class.java)
        }
    }
}
