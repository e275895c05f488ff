/*
 * Models a named group of navigation entries parsed from JSON. Equality, hashing and the string
 * form use the id, name, slug and item list. Comparing or hashing the items also goes through each
 * entry's nested children.
 */
package app.profile

import json.JsonField

class NavigationGroupResponse {
    @JsonField("id")
    lateinit var id: String
        private set

    @JsonField("items")
    lateinit var items: List<NavigationEntryResponse>
        private set

    @JsonField("name")
    lateinit var name: String
        private set

    @JsonField("slug")
    lateinit var slug: String
        private set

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
     * This combines hashes with the same multiply-by-31 scheme as the entries, starting from id.
     */
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = h * 31 + name.hashCode()
        h = h * 31 + slug.hashCode()
        h = h * 31 + items.hashCode()
        return h
    }

    override fun toString(): String {
        return buildString {
            append("NavigationGroupResponse(id=")
            append(id)
            append(", name=")
            append(name)
            append(", slug=")
            append(slug)
            append(", items=")
            append(items)
            append(")")
        }
    }
}
