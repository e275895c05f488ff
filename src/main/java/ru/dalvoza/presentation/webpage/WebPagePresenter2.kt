/*
 * Declares the calls the web page screen makes to its presenter: retry, decisions on URL
 * overrides, incoming JSON, and the action button.
 */
package ru.dalvoza.presentation.webpage

import org.json.JSONObject
import ru.dalvoza.presentation.base.BasePresenter2

interface WebPagePresenter2 : BasePresenter2 {
    fun onRetry()
    fun shouldOverrideUrl(url: String): Boolean
    fun onJsonReceived(json: JSONObject?)
    fun onActionClick()
}
