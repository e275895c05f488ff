/*
 * Gson model of one product attachment: its type, id, title, attachment string and sort order.
 * ProductMapper copies each field into a domain Attachment, so a missing lateinit field fails
 * there.
 */
package ru.dalvoza.data.catalog

class ProductAttachment {

    @com.google.gson.annotations.SerializedName("type")
    lateinit var type: AttachmentType
        private set

    @com.google.gson.annotations.SerializedName("id")
    lateinit var id: String
        private set

    @com.google.gson.annotations.SerializedName("title")
    lateinit var title: String
        private set

    @com.google.gson.annotations.SerializedName("attachment")
    lateinit var attachment: String
        private set

    @com.google.gson.annotations.SerializedName("sort")
    var sort: Int = 0
        private set
}
