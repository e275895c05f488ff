/*
 * Wraps one name suggestion, read from the data key, as returned in suggestPersonName's list.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class PersonNameResponse(
    @SerializedName("data")
    var item: PersonName
)
