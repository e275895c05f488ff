/*
 * Body for suggestPersonName, where the caller supplies query and parts.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class PersonSearchRequest(
    @SerializedName("query")
    private val query: String,
    @SerializedName("parts")
    private val parts: List<String>
) {
    /**
     * name and count are fixed, so each request sends name "fio" and count 10.
     */
    @SerializedName("name")
    private val name = "fio"

    @SerializedName("count")
    private val count = 10
}
