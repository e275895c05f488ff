/*
 * JSON-decoded category node whose fields the decoder fills while the setters stay private.
 */
package ru.dalvoza.data.catalog

import json.JsonField
import ru.dalvoza.data.common.ImageDto

class CategoryResponse {
    @JsonField("children")
    lateinit var children: List<CategoryResponse>
        private set

    @JsonField("display_settings")
    var displaySettings: DisplaySettingsResponse? = null
        private set

    @JsonField("id")
    lateinit var id: String
        private set

    @JsonField("image")
    var image: ImageDto? = null
        private set

    /**
     * Starts as false until decoding sets it.
     */
    @JsonField("is_template")
    var isTemplate: Boolean = false
        private set

    @JsonField("name")
    lateinit var name: String
        private set

    @JsonField("parent")
    var parentId: String? = null
        private set

    @JsonField("slug")
    var slug: String? = null
        private set

    @JsonField("value")
    var value: String? = null
        private set
}
