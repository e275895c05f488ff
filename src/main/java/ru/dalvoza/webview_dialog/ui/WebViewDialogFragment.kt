/*
 * Shows a URL in a Compose bottom sheet dialog. The URL is read from the fragment arguments, and a
 * lazily built component receives it along with a host created from this fragment. The component's
 * screen states drive the screen, and its output events can dismiss the dialog. On first
 * composition the sheet is forced open, and a callback and a touch listener are attached to it.
 */
package ru.dalvoza.webview_dialog.ui

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.component.create
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import logging.Logger as Logger2
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.webview_dialog.di.WebViewDialogInjector
import ru.dalvoza.webview_dialog.presentation.WebViewDialogComponent

class WebViewDialogFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read from the arguments on every access, so arguments must be set before the first read.
     */
    private val url: String by UrlArgumentDelegate()

    /**
     * Lazy, so the injector and url are first touched when content composes.
     */
    internal val viewModel = lazy {
        val componentFactory = WebViewDialogInjector.component.value.webViewDialogComponentFactory()
        val componentHost = this@WebViewDialogFragment.create()
        componentFactory.create(componentHost, url)
    }

    @Composable
    override fun content() {
        val model by viewModel.value.screenStates.subscribeAsState()
        HandleLabels(viewModel.value)
        SetupBottomSheetBehavior()

        WebViewDialogScreen(state = model)
    }

    @Composable
    private fun HandleLabels(viewModel: WebViewDialogComponent) {
        LaunchedEffect(viewModel) {
            viewModel.output.collectLatest {
                // Failures while handling an event are logged, and collection of later events goes
                // on.
                runCatching {
                    when (it) {
                        WebViewDialogComponent.Output.Exit -> dismiss()
                    }
                }.onFailure { error -> Logger2.error(error) }
            }
        }
    }

    @Composable
    private fun SetupBottomSheetBehavior() {
        LaunchedEffect(viewModel.value) {
            (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it).apply {
                    // The library rejects ratios at or below zero, so the smallest positive value
                    // is used to keep half-expanded out of the way.
                    halfExpandedRatio = 0.0001f
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = true
                    addBottomSheetCallback(
                        WebViewDialogBottomSheetCallback(
                            this@WebViewDialogFragment,
                            this
                        )
                    )
                }
                // Shared by both touch branches; it holds the Y of the last ACTION_DOWN.
                var initialY = 0f
                it.setOnTouchListener { _, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            initialY = motionEvent?.y ?: 0f
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        MotionEvent.ACTION_UP -> {
                            val y = motionEvent?.y ?: 0f
                            // An upward drag triggers a click, for example down at 300 and up at
                            // 250 gives 50.
                            if (initialY - y > 0) it.performClick()
                        }
                    }
                    // Returning false leaves the event unconsumed, so the sheet still gets it.
                    false
                }
            }
        }
    }

    private class UrlArgumentDelegate : ReadOnlyProperty<WebViewDialogFragment, String> {
        override fun getValue(
            thisRef: WebViewDialogFragment,
            property: KProperty<*>
        ): String {
            val value = thisRef.arguments?.get("ARG_URL")
            // A null passes this check but fails at the cast below.
            if (value != null && value !is String) {
                throw ClassCastException("Property ARG_URL has different class type")
            }
            return value as String
        }
    }

    companion object
}
