/*
 * Gson model of one important date. The date stays a raw string until the repository parses it,
 * and dateType may be null.
 */
package ru.dalvoza.data.syrinix

data class ImportantDateResponse(

    @field:com.google.gson.annotations.SerializedName("id")
    var id: String,
    @field:com.google.gson.annotations.SerializedName("date")
    var date: String,
    @field:com.google.gson.annotations.SerializedName("date_type")
    var dateType: ImportantDateTypeResponse?,
    @field:com.google.gson.annotations.SerializedName("name")
    var name: String,

)
