/*
 * Turns a promotional banner's action or type into navigation. An action is first mapped to a
 * banner type, and then each type is dispatched. Catalog, promotion, product and web screens come
 * from the feature registry, are converted to a route and are pushed as a forward command on the
 * current router. Links go through deep-link handling or an external activity. The router and the
 * deep-link handler come from constructor functions that are called at handling time, so a null
 * router drops screen navigation without an error.
 */
package app.promotion

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.buildvars.BuildConfig
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler
import source.Source

class PromotionBannerHandler(
    private val applicationInfo: BuildConfig,
    private val getRouter: () -> RouterRoot?,
    private val startActivity: (Intent) -> Unit,
    private val deepNavigationHandler: () -> DeepNavigationHandler,
) {

    /**
     * A banner's own action, handled as the navigation type that leads to the same screen.
     */
    fun handleBanner(context: Context, action: Banner.Action) {
        // Each action maps to exactly one type, and Other maps to Empty, which does nothing.
        val bannerType = when (action) {
            is Banner.Action.Link -> Banner.Type.Link(action.url)
            is Banner.Action.WebView -> Banner.Type.Site(action.url)
            is Banner.Action.Page -> Banner.Type.Page(action.pageId)
            is Banner.Action.Product -> Banner.Type.Product(action.productId)
            // The catalog screen of the category's group, as a brand banner opens it.
            is Banner.Action.ProductCategory -> Banner.Type.Brand(action.categoryId)
            is Banner.Action.Promotion -> Banner.Type.Promotion(action.promotionId)
            is Banner.Action.Other -> Banner.Type.Empty
        }
        handleBanner(context, bannerType)
    }

    /**
     * Dispatches on the banner type. Each screen branch looks up its navigator from
     * FeatureRegistryHolder when the banner is handled, not when this handler is constructed.
     */
    fun handleBanner(context: Context, bannerType: Banner.Type) {
        when (bannerType) {
            is Banner.Type.Brand -> {
                // The brand id is passed as the catalog id. The screen is built before the router
                // is checked, so with no router it is built and then discarded.
                val screen = CatalogRouter.CatalogNavigatorDefaults
                    .openCatalogScreen(FeatureRegistryHolder.registry.get(CatalogRouter::class.java), bannerType.brandId)
                    .toRoute()
                getRouter()?.execute(ForwardCommand(screen))
            }
            is Banner.Type.Promotion -> {
                val screen = FeatureRegistryHolder.registry
                    .get(PromotionRouter::class.java)
                    .createPromotionScreen(promotionUuid = bannerType.promotionId)
                    .toRoute()
                getRouter()?.execute(ForwardCommand(screen))
            }
            is Banner.Type.Link -> {
                val url = bannerType.url
                // Builds a VIEW intent for the URL; Uri.parse is lenient, so a malformed URL still
                // yields an intent.
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }.let {

                    // Links known to the app are routed internally; others go to an external activity, if any
                    val deepLinkNavigationHandler = deepNavigationHandler()
                    val route = deepLinkNavigationHandler.resolveRoute(it)

                    if (route != null) {
                        deepLinkNavigationHandler.handleIntent(it)
                        // Returns from handleBanner entirely, so a deep-linked URL is never also
                        // offered to an external activity.
                        return
                    }

                    // resolveActivity is null when no installed app can handle the intent, and
                    // then the tap does nothing.
                    if (it.resolveActivity(context.packageManager) != null) {
                        startActivity(it)
                    }
                }
            }
            is Banner.Type.Site -> {
                applicationInfo.reset()
                val applicationType = ApplicationType.CUSTOMER
                // Unlike Link, the URL opens inside the app through the web navigator with an
                // online source, and only when a router exists.
                getRouter()?.let { router ->
                    val screen = FeatureRegistryHolder.registry
                        .get(CommonRouter::class.java)
                        .openWebPageForUrl(url = bannerType.url, authType = Source.Online)
                        .toRoute()
                    router.execute(ForwardCommand(screen))
                }
            }
            is Banner.Type.Page -> {
                applicationInfo.reset()
                val applicationType = ApplicationType.CUSTOMER
                // Opens the same way as Site, through the in-app web screen for the type's url.
                getRouter()?.let { router ->
                    val screen = FeatureRegistryHolder.registry
                        .get(CommonRouter::class.java)
                        .openWebPageForUrl(url = bannerType.url, authType = Source.Online)
                        .toRoute()
                    router.execute(ForwardCommand(screen))
                }
            }
            is Banner.Type.Empty -> Unit
            is Banner.Type.Product -> {
                // Builds the product screen from the article, passing null as the navigator's
                // second argument.
                val screen = FeatureRegistryHolder.registry
                    .get(ProductRouter::class.java)
                    .createProductFragmentByArticle(bannerType.article, null)
                    .toRoute()
                getRouter()?.execute(ForwardCommand(screen))
            }
        }
    }
}
