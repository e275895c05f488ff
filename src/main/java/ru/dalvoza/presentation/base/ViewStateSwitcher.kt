package ru.dalvoza.presentation.base

import android.view.View

/**
 * Shows one state of a screen at a time: its content view, or one of the state views added by tag
 * (loading, error, empty ...); the other views are gone. An action passed as doOnHide runs when the
 * screen leaves the state it was shown with.
 */
open class ViewStateSwitcher(private val contentView: View) {

    private val stateViews = LinkedHashMap<String, View>()
    private var currentTag: String = STATE_CONTENT
    private var pendingOnHide: (() -> Unit)? = null

    /**
     * Binds the error view to the error being shown; the factory that adds the error view sets it.
     */
    var errorBinder: ((View, Throwable) -> Unit)? = null

    val currentState: String get() = currentTag

    fun addStateView(view: View, tag: String) {
        stateViews[tag] = view
        view.visibility = if (tag == currentTag) View.VISIBLE else View.GONE
    }

    fun addViews(view: View, tag: String) = addStateView(view, tag)

    fun addState(view: View, tag: String) = addStateView(view, tag)

    fun addView(view: View, tag: String) = addStateView(view, tag)

    fun setNullView(view: View, tag: String) = addStateView(view, tag)

    fun showState(tag: String, doOnShow: (() -> Unit)? = null, doOnHide: (() -> Unit)? = null) {
        pendingOnHide?.invoke()
        pendingOnHide = doOnHide
        currentTag = tag
        contentView.visibility = if (tag == STATE_CONTENT) View.VISIBLE else View.GONE
        for ((stateTag, view) in stateViews) {
            view.visibility = if (stateTag == tag) View.VISIBLE else View.GONE
        }
        doOnShow?.invoke()
    }

    fun showContent(doOnShow: (() -> Unit)? = null) = showState(STATE_CONTENT, doOnShow)

    fun show() = showContent()

    fun showContentState() = showContent()

    fun switchToDefault() = showContent()

    /**
     * The empty state: the view added under [STATE_EMPTY], or none of the views if none was.
     */
    fun showEmpty(doOnShow: (() -> Unit)? = null) = showState(STATE_EMPTY, doOnShow)

    fun showLoading(doOnShow: (() -> Unit)? = null) = showState(STATE_LOADING, doOnShow)

    fun showProgress(doOnShow: (() -> Unit)? = null) = showLoading(doOnShow)

    /**
     * Back to the content, if the loading state is the one shown.
     */
    fun hideLoading() {
        if (currentTag == STATE_LOADING) showContent()
    }

    fun hideProgress(doOnShow: (() -> Unit)? = null) = hide(STATE_LOADING, doOnShow)

    /**
     * Back to the content, if the state with this tag is the one shown.
     */
    fun hide(tag: String, doOnShow: (() -> Unit)? = null) {
        if (currentTag == tag) showContent(doOnShow)
    }

    fun showError(throwable: Throwable, doOnHide: (() -> Unit)? = null) {
        stateViews[STATE_ERROR]?.let { errorView -> errorBinder?.invoke(errorView, throwable) }
        showState(STATE_ERROR, doOnHide = doOnHide)
    }

    fun showErrorState(throwable: Throwable) = showError(throwable)

    companion object {
        const val STATE_CONTENT = "content"
        const val STATE_LOADING = "loading"
        const val STATE_ERROR = "error"
        const val STATE_EMPTY = "empty"
    }
}
