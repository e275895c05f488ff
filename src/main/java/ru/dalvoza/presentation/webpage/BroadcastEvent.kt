package ru.dalvoza.presentation.webpage

/**
 * Events a web page sends to the app through the "qa" JavaScript interface, by name.
 */
enum class BroadcastEvent(val eventName: String) {
    CLOSE("close");

    companion object {
        fun fromName(name: String?): BroadcastEvent? = entries.firstOrNull { it.eventName.equals(name, ignoreCase = true) }
    }
}
