/*
 * Holds a state's color and label, with the label exposed as name and both set from JSON.
 */
package ru.dalvoza.data.order

import json.JsonField

@Suppress("unused")
class StateDisplay {

    @JsonField("color")
    lateinit var color: String
        private set

    @JsonField("label")
    lateinit var name: String
        private set

}
