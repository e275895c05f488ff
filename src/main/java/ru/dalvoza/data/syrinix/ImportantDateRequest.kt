package ru.dalvoza.data.syrinix

/**
 * Property names differ from the annotated keys: dateTypeId pairs with "date_type".
 */
data class ImportantDateRequest(

    @field:I7.b_2("date")
    private val date: String,
    @field:I7.b_2("date_type")
    private val dateTypeId: String,
    @field:I7.b_2("name")
    private val name: String,

)
