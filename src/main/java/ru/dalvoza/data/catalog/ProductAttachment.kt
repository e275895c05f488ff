package ru.dalvoza.data.catalog

class ProductAttachment {

    @I7.b_2("type")
    lateinit var type: AttachmentType
        private set

    @I7.b_2("id")
    lateinit var id: String
        private set

    @I7.b_2("title")
    lateinit var title: String
        private set

    @I7.b_2("attachment")
    lateinit var attachment: String
        private set

    /**
     * sort starts at 0, so it reads 0 unless parsing sets it. Missing string fields throw instead.
     */
    @I7.b_2("sort")
    var sort: Int = 0
        private set
}
