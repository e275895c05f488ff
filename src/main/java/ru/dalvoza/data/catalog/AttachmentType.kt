package ru.dalvoza.data.catalog

class AttachmentType {

    @I7.b_2("id")
    lateinit var id: String
        private set

    @I7.b_2("name")
    lateinit var name: String
        private set

    /**
     * sort starts at 0 while the lateinit string fields throw if read unset.
     */
    @I7.b_2("sort")
    var sort: Int = 0
        private set

    @I7.b_2("description")
    lateinit var description: String
        private set
}
