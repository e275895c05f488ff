/*
 * Holds the is_cover JSON flag in a private field with no accessor.
 */
package ru.dalvoza.data.catalog

import json.JsonField

class CoverFlagResponse {
    @JsonField("is_cover")
    private var isCover: Boolean? = null
}
