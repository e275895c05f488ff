package ru.dalvoza.data.catalog

import json.JsonField
import ru.dalvoza.data.common.ImageDto

class ProductCategoryResponse {
    @JsonField("capacity")
    var capacity: Int? = null
        private set

    @JsonField("children")
    var children: List<ProductCategoryResponse>? = null
        private set

    @JsonField("count")
    var count: Int? = null
        private set

    @JsonField("height")
    var height: Int? = null
        private set

    @JsonField("id")
    lateinit var id: String
        private set

    @JsonField("image")
    var image: ImageDto? = null
        private set

    @JsonField("name")
    lateinit var name: String
        private set

    @JsonField("parent")
    var parentId: String? = null
        private set

    @JsonField("share_text")
    var shareText: String? = null
        private set

    @JsonField("show_label")
    var showLabel: Boolean? = null
        private set

    @JsonField("slug")
    var slug: String? = null
        private set

    @JsonField("width")
    var width: Int? = null
        private set
}
