package promotiondi

import android.content.Context
import app.analytics.OpenSource
import app.core.CoreComponent
import app.di.ApplicationComponent
import promotionmodule.PromotionModule
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.SubscribeToRegionChanges
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.GetFavoriteProducts
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.promotion.GetPromotion
import ru.dalvoza.domain.promotion.GetPromotionPromoCode
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode

/**
 * Graph of the promotion screens: the promotion details, the promo code list, the promo code
 * details and the apply-promo-code screen. It adds no bindings of its own; the schedulers and the
 * context come from the application graph, the data sources and analytics from the core graph.
 * Every use case is built anew on each request.
 */
class PromotionComponent private constructor(
    internal val rxScheduler: RxSchedulers,
    internal val context: Context,
    internal val core: CoreComponent,
) {

    constructor(module: PromotionModule, applicationComponent: ApplicationComponent, coreComponent: CoreComponent) :
        this(applicationComponent.rxScheduler, applicationComponent.context, coreComponent)

    constructor(module: PromotionModule, appComponent: app.di4.AppComponent, coreComponent: CoreComponent) :
        this(appComponent.rxScheduler, appComponent.context, coreComponent)

    /** The application services the screens read. */
    class AppServices(val rxScheduler: RxSchedulers, val context: Context) {
        fun schedulers(): RxSchedulers = rxScheduler
    }

    /** The core graph's data sources and analytics, under the names the screens use. */
    class DomainSources(core: CoreComponent) {
        val promotionDomainSource: PromotionDataSource = core.promotionDataSource
        val cartDomainSource: CartDataSource = core.cartDataSource
        val authDomainSource: AuthDataSource = core.authDataSource
        val analytics: AnalyticsTracker = core.analytics

        fun promotionDataSource(): PromotionDataSource = promotionDomainSource

        fun analytics(): AnalyticsTracker = analytics
    }

    /** Both halves together, as the promo code list and apply screens read them. */
    class Parent(val appComponent: AppServices, val coreComponent: DomainSources)

    class ScreenComponent(val parent: Parent) {
        val appComponent: Parent get() = parent
    }

    /** Both halves together, as the promo code details screen reads them. */
    class Sources(val coreComponent: AppServices, val dataComponent: DomainSources)

    class PromoCodeDetailsComponent(val promotionComponent: Sources)

    private fun appServices() = AppServices(rxScheduler, context)

    fun createPromotionComponent(): ScreenComponent = ScreenComponent(Parent(appServices(), DomainSources(core)))

    fun promoCodeDetailsComponent(): PromoCodeDetailsComponent =
        PromoCodeDetailsComponent(Sources(appServices(), DomainSources(core)))
}
