package ru.dalvoza.presentation.webpage

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * The object a web page calls as window.qa: a message names an event and carries its data, e.g.
 * {"event": "close", "data": {"callStoreReview": true}}. The handler of that event runs on the main
 * thread; unknown events and malformed messages are ignored.
 */
internal class EventDispatcher(val handlers: Map<BroadcastEvent, BroadcastHandler>) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String?) {
        val json = try {
            JSONObject(message ?: return)
        } catch (e: JSONException) {
            return
        }
        val event = BroadcastEvent.fromName(json.optString("event")) ?: return
        val handler = handlers[event] ?: return
        val data = json.optJSONObject("data") ?: JSONObject()
        mainHandler.post { handler.onHandle(event, data) }
    }
}
