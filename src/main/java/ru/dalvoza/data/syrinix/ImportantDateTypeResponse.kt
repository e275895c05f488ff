package ru.dalvoza.data.syrinix

data class ImportantDateTypeResponse(
    @field:I7.b_2("gender")
    var genders: List<String>,
    @field:I7.b_2("id")
    var id: String,
    @field:I7.b_2("is_shortlisted")
    var isShortlisted: Boolean,
    @field:I7.b_2("name")
    var name: String,
    @field:I7.b_2("sort")
    var sort: Int,
    @field:I7.b_2("icon")
    var icon: String
)
