package ru.dalvoza.presentation.webpage

import android.os.Message
import android.webkit.WebView

/**
 * A page's request to open a popup window: the screen that shows the popup puts its WebView into
 * webViewHolder and then sends resultMessage, which hands that WebView to the requesting page.
 */
class WebViewPopupRequest(
    resultMsg: Message,
    transport: WebView.WebViewTransport
) {
    val webViewHolder: WebView.WebViewTransport = transport
    val resultMessage: Message = resultMsg
}
