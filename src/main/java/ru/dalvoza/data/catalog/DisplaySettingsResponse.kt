/*
 * Decoded display settings. cut and mode feed the category display kind, while width stays private
 * but still counts in equality.
 */
package ru.dalvoza.data.catalog

import json.JsonField

class DisplaySettingsResponse {
    @JsonField("cut")
    var cut: Int? = null
        private set

    @JsonField("mode")
    var mode: String? = null
        private set

    @JsonField("width")
    private var width: String? = null

    /**
     * Two instances are equal only when cut, mode and width all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplaySettingsResponse) return false
        if (cut != other.cut) return false
        if (mode != other.mode) return false
        if (width != other.width) return false
        return true
    }

    /**
     * Combines the fields with multiplier 31 and counts null as 0. For example, cut 2 with the
     * rest null gives 2*31 = 62, then 62*31 = 1922.
     */
    override fun hashCode(): Int {
        var result = cut?.hashCode() ?: 0
        result = result * 31 + (mode?.hashCode() ?: 0)
        result = result * 31 + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DisplaySettingsResponse(cut=")
        sb.append(cut)
        sb.append(", mode=")
        sb.append(mode)
        sb.append(", width=")
        sb.append(width)
        sb.append(')')
        return sb.toString()
    }
}
