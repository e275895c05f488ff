/*
 * Shows the promo code sheet as a Compose bottom sheet dialog. The promotion is read from fragment
 * arguments and, together with the instance keeper, is used to build the view model. The routers
 * come from the feature registry. The content renders the current view state and turns each output
 * into a dismissal. For the two links, the dismissal is followed by navigation to a catalog or
 * promotion screen.
 */
package ru.dalvoza.presentation.promotion.promocode.info.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.collectLatest
import navigation.navigateTo
import app.navigation.toRoute
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.promotion.promocode.info.di.PromoCodeInfoInjector
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoComponent

class PromoCodeInfoFragment : ComposeBottomSheetDialogFragment() {

    companion object {

        private const val ARG_PERSONAL_PROMOTION = "ARG_PERSONAL_PROMOTION"
    }

    /**
     * The argument is read on every access, not cached. A value of another type raises
     * ClassCastException naming the key, and a missing one fails at the non-null cast below.
     */
    private val personalPromotion: PersonalPromotion by ReadOnlyProperty<Fragment, PersonalPromotion> { _, _ ->
        val value = arguments?.get(ARG_PERSONAL_PROMOTION)
        if (value != null && value !is PersonalPromotion) {
            throw ClassCastException("Property $ARG_PERSONAL_PROMOTION has different class type")
        }
        value as PersonalPromotion
    }
    /**
     * The router is looked up in the registry on every access, and catalogRouter works the same
     * way.
     */
    private val promotionRouter: PromotionRouter by ReadOnlyProperty<Any?, PromotionRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(PromotionRouter::class.java)
    }
    private val catalogRouter: CatalogRouter by ReadOnlyProperty<Any?, CatalogRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(CatalogRouter::class.java)
    }

    /**
     * The view model is built on first use inside content. Passing the instance keeper lets it
     * reuse a store kept from an earlier instance.
     */
    private val viewModel by lazy {
        PromoCodeInfoInjector.component
            .provideInfo()
            .create(personalPromotion, instanceKeeper())
    }

    @Composable
    override fun content() {
        val viewState by viewModel.screenStates.subscribeAsState()
        // The effect is keyed on the view model, so collection starts once when the content enters
        // composition and is cancelled when it leaves.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { event ->
                when (event) {
                    // The view model itself emits only Terms and PromotionProducts, so Close can
                    // arrive only through the store's labels.
                    PromoCodeInfoComponent.Output.Close -> dismiss()
                    is PromoCodeInfoComponent.Output.PromotionProducts -> {
                        val screen = catalogRouter.createCatalogScreenByQuery(
                            promotionId = event.promotionId
                        ).toRoute()
                        dismiss()
                        navigateTo(screen, false, router = findRouter())
                    }

                    is PromoCodeInfoComponent.Output.Terms -> {
                        // The terms field holds the promotion id set by the view model, which is
                        // why it is passed as promotionUuid. The route is built before the sheet
                        // is dismissed.
                        val screen = promotionRouter.createPromotionScreen(
                            promotionUuid = event.terms
                        ).toRoute()
                        dismiss()
                        navigateTo(route = screen, false, router = findRouter())
                    }
                }
            }
        }
        PromoCodeInfoScreen(viewState)
    }
}
