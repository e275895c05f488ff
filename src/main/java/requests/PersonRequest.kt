package requests

import com.google.gson.annotations.SerializedName

/**
 * A person's name (and position) as reclamation requests send it; blank parts are left out.
 */
class PersonRequest(
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("middle_name")
    val middleName: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("position")
    val position: String?,
)
