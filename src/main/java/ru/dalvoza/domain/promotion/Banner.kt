package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * A promotion banner; Parcelable, so the stories screen gets its banners in the arguments.
 */
@Parcelize
data class Banner(
    val id: String,
    val image: Image,
    val action: Action,
    val title: String,
    val subtitle: String,
    val badge: BannerBadge?,
    val settings: Settings? = null,
) : Parcelable {

    /**
     * How the banner is shown as a story: its action button and, for an image, how long it stays.
     */
    @Parcelize
    data class Settings(val button: Button?, val duration: Long?) : Parcelable {
        @Parcelize
        data class Button(val buttonName: String) : Parcelable
    }

    /**
     * What a tap on the banner opens; Other keeps an unknown type as sent.
     */
    sealed class Action : Parcelable {
        @Parcelize
        data class Link(val url: String) : Action()

        @Parcelize
        data class Page(val pageId: String) : Action()

        @Parcelize
        data class Product(val productId: String) : Action()

        @Parcelize
        data class ProductCategory(val categoryId: String) : Action()

        @Parcelize
        data class WebView(val url: String) : Action()

        @Parcelize
        data class Promotion(val promotionId: String) : Action()

        @Parcelize
        data class Other(val type: String) : Action()
    }

    /**
     * Where a navigation item's banner leads.
     */
    sealed class Type : Parcelable {
        @Parcelize
        data class Brand(val brandId: String) : Type()

        @Parcelize
        data class Promotion(val promotionId: String) : Type()

        @Parcelize
        data class Link(val url: String) : Type()

        @Parcelize
        data class Site(val url: String) : Type()

        @Parcelize
        data class Page(val url: String) : Type()

        @Parcelize
        data class Product(val article: String) : Type()

        @Parcelize
        data object Empty : Type()
    }
}
