/*
 * Lets the owner fragment's urlProcessor decide each navigation: when isValid returns true, the
 * WebView does not load the URL itself.
 */
package app.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import spay.sdk.core.OptionsFragment

internal class UrlOverrideWebViewClient(
    private val owner: OptionsFragment
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return owner.urlProcessor.isValid(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL gives a null string, which is passed to isValid unchanged.
        val url = request?.url?.toString()
        return owner.urlProcessor.isValid(url)
    }
}
