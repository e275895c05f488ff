/*
 * Implements WebNavigator by routing both URL-based and source-based pages into
 * WebPageFragment.newInstance, with the source wrapped in WebPageSource.SingleWebPageSource. A
 * plain URL is first turned into a UrlSource. The bottom sheet puts the same source, title and
 * auth type into a WebPageScreen hosted by BottomSheetWithRouterFragment. The webview dialog
 * instead takes the raw URL under "ARG_URL".
 */
package ru.dalvoza

import android.os.Bundle
import source.Source
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.webpage.WebPageFragment
import ru.dalvoza.webview_dialog.ui.WebViewDialogFragment
import websource.SingleSource
import ru.dalvoza.common.webpage.source.WebPageSource

class WebNavigatorImpl : WebNavigator {

    override fun createWebPage(
        url: String,
        title: PageTitle,
        authType: Source,
    ): WebPageFragment {
        return createWebPageFromSource(
            source = WebNavigator.UrlSource(url),
            title = title,
            authType = authType,
        )
    }

    override fun createWebViewDialog(
        url: String,
    ): WebViewDialogFragment {
        return WebViewDialogFragment().apply {
            // Adds to any existing arguments Bundle, or creates one when the new fragment has
            // none.
            arguments = (arguments ?: Bundle()).apply {
                putString("ARG_URL", url)
            }
        }
    }

    override fun createBottomSheet(
        source: SingleSource,
        title: PageTitle,
        authType: Source,
    ): BottomSheetWithRouterFragment {
        return WebPageScreen(
            source = source,
            title = title,
            authType = authType,
        ).let { BottomSheetWithRouterFragment.newInstance(it, emptyList()) }
    }

    override fun createWebPageFromSource(
        source: SingleSource,
        title: PageTitle,
        authType: Source,
    ): WebPageFragment {
        return WebPageFragment.newInstance(
            source = WebPageSource.SingleWebPageSource(source),
            authType = authType,
            title = title,
        )
    }
}
