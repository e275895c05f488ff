/*
 * Gson model of an attachment type with an id, a name, a description and a sort order. Sort
 * defaults to 0 when absent.
 */
package ru.dalvoza.data.catalog

class AttachmentType {

    /**
     * Lateinit, so reading it unset throws.
     */
    @com.google.gson.annotations.SerializedName("id")
    lateinit var id: String
        private set

    @com.google.gson.annotations.SerializedName("name")
    lateinit var name: String
        private set

    @com.google.gson.annotations.SerializedName("sort")
    var sort: Int = 0
        private set

    @com.google.gson.annotations.SerializedName("description")
    lateinit var description: String
        private set
}
