package ru.dalvoza.data.syrinix

/**
 * date is kept raw and parsed by mapDate; dateType alone may be null.
 */
data class ImportantDateResponse(

    @field:I7.b_2("id")
    var id: String,
    @field:I7.b_2("date")
    var date: String,
    @field:I7.b_2("date_type")
    var dateType: ImportantDateTypeResponse?,
    @field:I7.b_2("name")
    var name: String,

)
