package ru.dalvoza.design

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.ViewStateSwitcher

/**
 * Builds a [ViewStateSwitcher] for a screen's content view: a loading view and an error view are
 * added next to the content, in the same container and with the same layout params.
 */
object ViewStateSwitcherFactory {

    /**
     * Internal mode: a tap on the error text shows the error's message and a second tap copies
     * the full report. Off, the error view shows the message at once.
     */
    var enabled: Boolean = true

    fun create(contentView: View, onRetry: (() -> Unit)? = null): ViewStateSwitcher {
        val parent = contentView.parent as? ViewGroup
            ?: return ViewStateSwitcher(contentView)
        return create(parent, contentView, onRetry)
    }

    fun create(parent: ViewGroup, contentView: View, onRetry: (() -> Unit)? = null): ViewStateSwitcher {
        val switcher = ViewStateSwitcher(contentView)
        val context = parent.context

        val loadingView = FrameLayout(context).apply {
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }

        val errorText = TextView(context).apply { gravity = Gravity.CENTER }
        val retryButton = Button(context).apply {
            setText(R.string.error_screen_refresh)
            visibility = if (onRetry == null) View.GONE else View.VISIBLE
            setOnClickListener { onRetry?.invoke() }
        }
        val errorView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(errorText)
            addView(retryButton)
        }

        val index = parent.indexOfChild(contentView).let { if (it < 0) parent.childCount else it + 1 }
        val params = contentView.layoutParams
        if (params != null) {
            parent.addView(errorView, index, params)
            parent.addView(loadingView, index, params)
        } else {
            parent.addView(errorView, index)
            parent.addView(loadingView, index)
        }

        switcher.addStateView(loadingView, ViewStateSwitcher.STATE_LOADING)
        switcher.addStateView(errorView, ViewStateSwitcher.STATE_ERROR)
        switcher.errorBinder = { _, throwable -> bindError(errorText, throwable) }
        return switcher
    }

    fun build(contentView: View): ViewStateSwitcher = create(contentView)

    fun standard(contentView: View): ViewStateSwitcher = create(contentView)

    fun createViewStateSwitcher(contentView: View): ViewStateSwitcher = create(contentView)

    fun createViewSwitcher(contentView: View): ViewStateSwitcher = create(contentView)

    /**
     * The logs button of the error screen: writes the full report of the error to the log.
     */
    fun onLogsClick(throwable: Throwable) {
        Log.e("ViewStateSwitcher", ErrorFormatter.getFullReport(throwable))
    }

    private fun bindError(textView: TextView, throwable: Throwable) {
        if (enabled) {
            textView.setText(R.string.error_screen_stack_to_clipboard)
            textView.setOnClickListener(ErrorTextClickListener(textView, throwable, Ref.LongRef()))
        } else {
            textView.text = ErrorFormatter.getMessageWithCause(throwable) ?: ""
            textView.setOnClickListener(null)
        }
    }
}
