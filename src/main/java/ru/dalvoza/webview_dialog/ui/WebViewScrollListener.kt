package ru.dalvoza.webview_dialog.ui

import android.view.View
import ru.dalvoza.webview_dialog.presentation.ScreenState

/**
 * Keeps the view model told how far the page is scrolled down, so the sheet knows whether a drag
 * belongs to the page.
 */
internal class WebViewScrollListener(private val state: ScreenState.Ready) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        state.setCurrentScrollY(scrollY)
    }
}
