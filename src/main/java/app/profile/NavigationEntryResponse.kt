/*
 * Models one navigation entry parsed from JSON. An entry can hold child entries of the same type,
 * so one response can form a tree. Equality, hashing and the string form all cover the same nine
 * fields, so two entries that compare equal also hash the same.
 */
package app.profile

import json.JsonField
import ru.dalvoza.data.common.ImageDto

class NavigationEntryResponse {
    @JsonField("authentication_required")
    val authenticationRequired: Boolean? = null

    /**
     * Each child is another entry, so comparing, hashing or printing a parent also walks through
     * every child beneath it.
     */
    @JsonField("children")
    val children: List<NavigationEntryResponse>? = null

    /**
     * Reading id before the parser sets it throws, and equals, hashCode and toString all read it
     * first. The same applies to name.
     */
    @JsonField("id")
    lateinit var id: String
        private set

    @JsonField("image")
    val image: ImageDto? = null

    @JsonField("name")
    lateinit var name: String
        private set

    @JsonField("path")
    val path: String? = null

    @JsonField("slug")
    val slug: String? = null

    @JsonField("type")
    val type: String? = null

    @JsonField("value")
    val value: String? = null

    /**
     * The children lists are compared element by element with this same method, so two trees are
     * equal only if their whole shapes and contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationEntryResponse) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (slug != other.slug) return false
        if (path != other.path) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (authenticationRequired != other.authenticationRequired) return false
        if (children != other.children) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0. For
     * example, ids hashing to 1 and 2 with equal names give different results: 1*31+n and 2*31+n.
     */
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = h * 31 + name.hashCode()
        h = h * 31 + (image?.hashCode() ?: 0)
        h = h * 31 + (slug?.hashCode() ?: 0)
        h = h * 31 + (path?.hashCode() ?: 0)
        h = h * 31 + (value?.hashCode() ?: 0)
        h = h * 31 + (type?.hashCode() ?: 0)
        h = h * 31 + (authenticationRequired?.hashCode() ?: 0)
        h = h * 31 + (children?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return buildString {
            append("NavigationEntryResponse(id=")
            append(id)
            append(", name=")
            append(name)
            append(", image=")
            append(image)
            append(", slug=")
            append(slug)
            append(", path=")
            append(path)
            append(", value=")
            append(value)
            append(", type=")
            append(type)
            append(", authenticationRequired=")
            append(authenticationRequired)
            append(", children=")
            append(children)
            append(")")
        }
    }
}
