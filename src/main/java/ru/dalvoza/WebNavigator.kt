/*
 * Declares how web screens are made: full pages, a webview dialog and a bottom sheet, each with a
 * page title and an auth Source. Page content comes from a SingleSource whose Single yields the
 * URL. A fixed URL (UrlSource) and a fetched one (OfferTermsSource) therefore take the same
 * createWebPageFromSource path. The default methods openWebPageForUrl, openWebPageFromSource and
 * commonScreen pass no title and use Source.Offline unless told otherwise.
 */
package ru.dalvoza

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.di4.AppComponent
import common.CommonScreenParams
import source.Source
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.Empty
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.webpage.WebPageFragment
import ru.dalvoza.webview_dialog.ui.WebViewDialogFragment
import websource.PageSource
import websource.SingleSource

interface WebNavigator {

    fun createWebPage(
        url: String,
        title: PageTitle,
        authType: Source,
    ): WebPageFragment

    fun createWebViewDialog(
        url: String,
    ): WebViewDialogFragment

    fun createBottomSheet(
        source: SingleSource,
        title: PageTitle,
        authType: Source,
    ): BottomSheetWithRouterFragment

    fun createWebPageFromSource(
        source: SingleSource,
        title: PageTitle,
        authType: Source,
    ): WebPageFragment

    @Parcelize
    class UrlSource(val url: String) : SingleSource, Parcelable {
        /**
         * Single.just emits the stored URL at once, with no loading. Being Parcelable, the source
         * can be put in a Bundle.
         */
        override fun toSingle(): Single<String> = Single.just(url)
    }

    /**
     * The terms of the offer, whose address the company settings give; it is read when the page
     * opens.
     */
    @Parcelize
    class OfferTermsSource : SingleSource, Parcelable {
        /**
         * The URL is the terms field of the fetched settings, so the page waits on the fetch, and
         * a fetch error reaches the Single's subscriber through map.
         */
        override fun toSingle(): Single<String> =
            AppComponent.INSTANCE.auth.fetch(Empty).map { it.settings.terms }
    }

    /**
     * The checkout's common page: the offer terms, untitled and offline.
     */
    fun commonScreen(params: CommonScreenParams): Fragment =
        createWebPageFromSource(OfferTermsSource(), PageTitle.PageTitleNone, Source.Offline)

    fun openWebPageForUrl(url: String, authType: Source = Source.Offline): Fragment {
        return this.createWebPage(url, PageTitle.PageTitleNone, authType)
    }

    /**
     * The PageSource is passed where a SingleSource is expected. It gets no title and the offline
     * auth type.
     */
    fun openWebPageFromSource(source: PageSource): Fragment {
        return this.createWebPageFromSource(source, PageTitle.PageTitleNone, Source.Offline)
    }
}
