/*
 * Renders the dialog body from a ScreenState. Idle shows a centred loader in a 150 dp box. Error
 * shows the design-system error screen, wired to the state's retry callback. Ready hosts a
 * WebView. The outer box pads the bottom and animates size changes as the state moves between
 * these layouts.
 */
package ru.dalvoza.webview_dialog.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.dalvoza.webview_dialog.presentation.ScreenState
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader

@Composable
fun WebViewDialogScreen(state: ScreenState, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .animateContentSize(),
    ) {
        when (state) {
            ScreenState.Idle -> Box(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Stays until the state leaves Idle; the fixed 150 dp height gives the loader a
                // stable area to sit in.
                QaLoader()
            }

            is ScreenState.Error -> QaErrorScreenState(throwable = state.error as Throwable, onRetryClick = state.onRetryClick)
            is ScreenState.Ready -> ReadyScreen(state = state)
        }
    }
}

/**
 * Turns on JavaScript, DOM storage and database storage for the page, and fixes text zoom at 100
 * percent so page text is not scaled.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ReadyScreen(state: ScreenState.Ready, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        // factory runs once, so the client and scroll listener stay bound to the first Ready
        // state; update calls loadUrl only when urlToLoad differs from the last one loaded.
        AndroidView(factory = { ctx ->
            val wv = WebView(ctx)
            wv.webViewClient = state.wvClient
            // Get access to the settings object that sets parameters for WebView
            val ws = wv.settings
            ws.loadWithOverviewMode = true
            // Enabling JS for WebView
            ws.javaScriptEnabled = true
            ws.domStorageEnabled = true
            ws.databaseEnabled = true
            ws.textZoom = 100
            wv.loadUrl(state.urlToLoad)
            wv.tag = state.urlToLoad
            wv.setOnScrollChangeListener(WebViewScrollListener(state))
            wv
        }, update = {
            if (it.tag != state.urlToLoad) {
                // Tag and URL change together: moving from page A to page B sets the tag to B and
                // loads B, and a later recomposition with B does nothing.
                it.tag = state.urlToLoad
                it.loadUrl(state.urlToLoad)
            }
        })
    }
}
