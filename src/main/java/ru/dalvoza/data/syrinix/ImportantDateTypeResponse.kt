package ru.dalvoza.data.syrinix

data class ImportantDateTypeResponse(
    @field:com.google.gson.annotations.SerializedName("gender")
    var genders: List<String>,
    @field:com.google.gson.annotations.SerializedName("id")
    var id: String,
    @field:com.google.gson.annotations.SerializedName("is_shortlisted")
    var isShortlisted: Boolean,
    @field:com.google.gson.annotations.SerializedName("name")
    var name: String,
    @field:com.google.gson.annotations.SerializedName("sort")
    var sort: Int,
    @field:com.google.gson.annotations.SerializedName("icon")
    var icon: String
)
