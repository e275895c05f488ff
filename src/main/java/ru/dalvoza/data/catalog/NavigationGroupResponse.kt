package ru.dalvoza.data.catalog

import hashing.HashCombiner
import json.JsonField

/**
 * Only items is readable outside this class.
 */
class NavigationGroupResponse {
    @JsonField("id")
    private lateinit var id: String

    @JsonField("items")
    lateinit var items: List<CategoryResponse>
        private set

    @JsonField("name")
    private lateinit var name: String

    @JsonField("slug")
    private lateinit var slug: String

    /**
     * Reads lateinit fields, so it throws on an undecoded instance. items compares through
     * CategoryResponse.equals, which that class does not override, so elements match only when
     * they are the same instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationGroupResponse) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (slug != other.slug) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Starts from the hash of id times 31, folds in name and then slug through
     * HashCombiner.combine with 31, and finally adds the hash of items.
     */
    override fun hashCode(): Int {
        val result = id.hashCode() * 31
        val combine = HashCombiner.combine(name, result, 31)
        val combine1 = HashCombiner.combine(slug, combine, 31)
        return items.hashCode() + combine1
    }

    /**
     * Logs print this under the label CatalogNavigationGroupResponse.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CatalogNavigationGroupResponse(id=")
        sb.append(id)
        sb.append(", name=")
        sb.append(name)
        sb.append(", slug=")
        sb.append(slug)
        sb.append(", items=")
        sb.append(items)
        sb.append(')')
        return sb.toString()
    }
}
