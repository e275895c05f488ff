/*
 * Holds one tracking event's date and code description, both lateinit strings set from JSON.
 */
package ru.dalvoza.data.order

import json.JsonField

@Suppress("unused")
class TrackingEvent {

    @JsonField("date")
    lateinit var date: String
        private set

    @JsonField("code_description")
    lateinit var description: String
        private set

}
