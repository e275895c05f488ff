/*
 * Request body for creating an important date, with Gson writing dateTypeId under the JSON key
 * date_type.
 */
package ru.dalvoza.data.syrinix

data class ImportantDateRequest(

    @field:com.google.gson.annotations.SerializedName("date")
    private val date: String,
    @field:com.google.gson.annotations.SerializedName("date_type")
    private val dateTypeId: String,
    @field:com.google.gson.annotations.SerializedName("name")
    private val name: String,

)
