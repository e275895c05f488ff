package ru.dalvoza.presentation.webpage

import org.json.JSONObject

/** Holds the handler for broadcast events sent by the web page. */
internal class BroadcastHandler(val onHandle: (event: BroadcastEvent, json: JSONObject) -> Unit)
