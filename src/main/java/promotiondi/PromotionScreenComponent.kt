/*
 * Builds the promotion details presenter on demand. A PromotionComponent extension wraps a lambda
 * as the PresenterFactory. Each create call reads the core graph's sources, builds fresh use cases
 * around them and passes the screen's subscription and open source straight through.
 */
package promotiondi

import app.analytics.OpenSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.SubscribeToRegionChanges
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.GetFavoriteProducts
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.promotion.GetPromotion
import ru.dalvoza.domain.promotion.GetPromotionPromoCode
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.promotion.details.PromotionPresenter
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/** Builds the promotion details presenter for one screen. */
fun interface PresenterFactory {
    /**
     * Both arguments are per-screen values and go unchanged into the presenter's last two
     * parameters.
     */
    fun create(subscription: FragmentViewVisibilityAwareSubscriptionImpl, routeSource: OpenSource): PromotionPresenter
}

class PromotionScreenComponent(private val factory: PresenterFactory) {
    /**
     * Returns the same factory each time, but each create call on it still builds a new presenter.
     */
    fun presenterFactory(): PresenterFactory = factory
}

/** The promotion details screen's graph; kept apart from [PromotionComponent] so the promo code screens do not wait on it. */
fun PromotionComponent.screenComponent(): PromotionScreenComponent = PromotionScreenComponent { subscription, routeSource ->
    val authDataSource = core.authDataSource
    // Read once per create, so the catalog and promotion use cases below share the same source
    // instances.
    val catalogDataSource = core.catalogDataSource
    val promotionDataSource = core.promotionDataSource
    // Arguments are positional and must follow the presenter constructor's order. The
    // FavoritesCache is built anew for each presenter, so no two presenters from this factory
    // share one.
    PromotionPresenter(
        rxScheduler,
        SubscribeToRegionChanges(authDataSource),
        SubscribeToFavoriteChanges(catalogDataSource),
        GetPromotion(promotionDataSource),
        AuthStateChecker(authDataSource),
        GetPromotionPromoCode(promotionDataSource),
        RegisterPromotionPromoCode(promotionDataSource),
        GetProducts(catalogDataSource, GetFavoriteProducts(authDataSource, catalogDataSource)),
        CheckIfProductsFavorites(
            catalogDataSource,
            authDataSource,
            FavoritesCache(authDataSource, core.userDataSource, catalogDataSource),
        ),
        AddFavoriteProduct(authDataSource, catalogDataSource),
        RemoveFavoriteProduct(authDataSource, catalogDataSource),
        core.analytics,
        core.buildConfig,
        ReferralLinkFactory(GetWebHost(core.rxBus, core.settingsProvider)),
        subscription,
        routeSource,
    )
}
