/*
 * Declares what the web page presenter can make the screen show: the title, loading and error
 * states, a URL to load, and the content.
 */
package ru.dalvoza.presentation.webpage

import ru.dalvoza.presentation.base.BaseView

interface WebPageView : BaseView {
    fun showTitle(title: String)
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
    fun hideError()
    fun loadUrl(url: String)
    fun showContent()
}
