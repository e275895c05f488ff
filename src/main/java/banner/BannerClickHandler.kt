package banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import router.TabRouter
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler

/**
 * What a tap on a main-screen banner opens. Links and products go through the app's deep
 * navigation (so app links open their screens); web views, pages, categories and promotions open
 * the site's page in the web view. Types the app does not know open nothing.
 */
class BannerClickHandler(
    private val linkHandler: LinkHandler,
    private val tabRouter: () -> TabRouter?,
    private val startActivity: (Intent) -> Unit,
    private val deepNavigationHandler: () -> DeepNavigationHandler
) {
    fun handle(context: Context, action: Banner.Action) {
        when (action) {
            is Banner.Action.Link -> openUri(Uri.parse(action.url))
            is Banner.Action.Product -> openUri(
                Uri.Builder().scheme("https").authority(context.packageName)
                    .appendPath("product").appendPath(action.productId).build()
            )
            is Banner.Action.WebView -> linkHandler.openLink(context, action.url)
            is Banner.Action.Page -> linkHandler.openLink(context, "/${action.pageId}/")
            is Banner.Action.ProductCategory -> linkHandler.openLink(context, "/catalog/${action.categoryId}/")
            is Banner.Action.Promotion -> linkHandler.openLink(context, "/promotions/${action.promotionId}/")
            is Banner.Action.Other -> Unit
        }
    }

    /**
     * A link the app has a screen for opens that screen in the current tab; any other link is
     * offered to the apps that can show it, when the main screen has a visible tab.
     */
    private fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val handler = deepNavigationHandler()
        if (handler.resolveRoute(intent) != null) {
            handler.handleIntent(intent)
        } else if (tabRouter() != null) {
            startActivity(intent)
        }
    }
}
