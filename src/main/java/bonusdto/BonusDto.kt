package bonusdto

import com.google.gson.annotations.SerializedName

/**
 * A bonus entry of the customer's balance history or an upcoming one.
 */
class BonusDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val created: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?,
)
