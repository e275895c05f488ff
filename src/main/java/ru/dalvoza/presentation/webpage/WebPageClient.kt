/*
 * Connects WebView page events to the fragment and the callbacks passed in. onPageStarted clears
 * the error flag, onReceivedError sets it, and onPageFinished reads it to report either the page
 * title or a null title followed by onError. On every finished page it also defines
 * window.onBroadcastEvent, which forwards to window.qa.onBroadcastEvent.
 */
package ru.dalvoza.presentation.webpage

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Callbacks delegated from the standard [WebViewClient].
 *  @param onWebPageTitleChanged A function onWebPageTitleChanged(string) being called by [onPageFinished].
 *  @param onOverrideUrlLoading The function returns true if the URL loading is handled by the app.
 */
internal class WebPageClient(
    private val webPageFragment: WebPageFragment,
    private val onWebPageTitleChanged: (title: String?) -> Unit,
    private val onOverrideUrlLoading: (url: String) -> Boolean,
    private val onError: () -> Unit,
): WebViewClient() {
    /**
     * Holds only for the current load, because onPageStarted resets it before errors from that
     * load arrive.
     */
    private var hasError = false

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        webPageFragment.viewStateSwitcher.show()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs after each load, since a newly loaded page's window does not keep functions defined
        // on an earlier one.
        view?.evaluateJavascript(
            """
        window.onBroadcastEvent = function(eventName, data) {
            window.qa.onBroadcastEvent(eventName, data);
        }
    """, null)
        onWebPageTitleChanged(
            if (hasError) {
                onWebPageTitleChanged(null)
                onError()
                null
            }
            else {
                view?.title
            }
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        hasError = false
        webPageFragment.hideLoading()
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        hasError = true
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL gives false, so the WebView loads the URL itself.
        return request?.url?.toString()?.let { onOverrideUrlLoading(it) } ?: false
    }
}
