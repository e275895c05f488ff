/*
 * Gson model of an address's flat, floor, entrance and comment; any field absent from the JSON
 * stays null.
 */
package delivery2

import com.google.gson.annotations.SerializedName

class AddressDetails(
    @SerializedName("flat") val flat: String?,
    @SerializedName("floor") val floor: String?,
    @SerializedName("entrance") val entrance: String?,
    @SerializedName("comment") val comment: String?
)
