package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * One entry of the server-driven profile navigation: its title and icon, what it opens, and the
 * nested group it may hold.
 */
@Parcelize
data class ProfileNavigationEntry(
    val id: String,
    val title: String,
    val slug: String?,
    val action: NavigationAction,
    val icon: Image?,
    val navGroup: NavGroupItemList?,
    val isAuthRequired: Boolean,
) : Parcelable {

    /**
     * Opened outside the app, in whatever handles its url.
     */
    val isExternal: Boolean
        get() = action is NavigationAction.ExternalAction

    /** The entry's icon, under the navigation groups' name. */
    val image: Image? get() = icon

    /** Opened with the user's authorization (an online web page) when the entry needs a sign-in. */
    val isOnline: Boolean get() = isAuthRequired

    sealed class NavigationAction : Parcelable {
        @Parcelize
        data class ScreenAction(val screen: Screen) : NavigationAction()

        @Parcelize
        data class LinkAction(val url: String) : NavigationAction()

        @Parcelize
        data class ExternalAction(val url: String) : NavigationAction()

        /**
         * A page of the shop's site: its own url when given, else the page id's path.
         */
        @Parcelize
        data class PageAction(val url: String?, val pageId: String) : NavigationAction()

        @Parcelize
        data class WebViewAction(val path: String) : NavigationAction()
    }

    sealed class Screen : Parcelable {
        @Parcelize data object None : Screen()
        @Parcelize data object NoScreen : Screen()
        @Parcelize data object Divider : Screen()
        @Parcelize data object Login : Screen()
        @Parcelize data object Auth : Screen()
        @Parcelize data object Catalog : Screen()
        @Parcelize data object EmptyCatalog : Screen()
        @Parcelize data object ItemList : Screen()
        @Parcelize data object ItemAdded : Screen()
        @Parcelize data object ItemRemoved : Screen()
        @Parcelize data object Promotions : Screen()
        @Parcelize data object CustomerLink : Screen()
        @Parcelize data object Motivation : Screen()
        @Parcelize data object My : Screen()
        @Parcelize data object Tasks : Screen()
        @Parcelize data object ReportSupportCase : Screen()
        @Parcelize data object RegisterSoftpos : Screen()
        @Parcelize data object SoftPos : Screen()
        @Parcelize data object Region : Screen()
        @Parcelize data object SelectRegion : Screen()
        @Parcelize data object Cart : Screen()
        @Parcelize data object Favourites : Screen()
        @Parcelize data object Orders : Screen()
        @Parcelize data object LastViewedProducts : Screen()
        @Parcelize data object Promocodes : Screen()
        @Parcelize data object PromoCodes : Screen()
        @Parcelize data object Returns : Screen()
        @Parcelize data object Reclamations : Screen()
        @Parcelize data object Blank : Screen()
        @Parcelize data object Settings : Screen()
        @Parcelize data object About : Screen()
        @Parcelize data object ImportantDates : Screen()
        @Parcelize data object Shops : Screen()
        @Parcelize data object CompanySwitcher : Screen()
        @Parcelize data object CustomerDocuments : Screen()
        @Parcelize data object UserDocuments : Screen()
        @Parcelize data object Bonuses : Screen()
        @Parcelize data object NavGroup : Screen()
        @Parcelize data class PromotionDetail(val promotionId: String) : Screen()
        @Parcelize data class CatalogCategory(val categoryId: String) : Screen()
        @Parcelize data class CatalogCategoryItem(val itemId: String) : Screen()
    }

    companion object {
        /**
         * An external link without a scheme is opened as https.
         */
        fun toExternalUrl(url: String): String =
            if (url.contains("://")) url else "https://$url"
    }
}
