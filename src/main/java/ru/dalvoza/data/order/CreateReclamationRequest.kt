package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

/**
 * The body of a new claim on one order item. The applicant's name parts are sent as one name.
 */
class CreateReclamationRequest(
    @SerializedName("item") val itemId: String,
    @SerializedName("reclamation_type") val reclamationTypeId: String,
    @SerializedName("reasons") val reasonIds: List<String>,
    lastName: String,
    firstName: String,
    middleName: String,
    @SerializedName("refund_type") val refundType: String,
    @SerializedName("refund_data") val refundData: ReclamationDataRequest,
    @SerializedName("images") val imageIds: List<String>,
    @SerializedName("comment") val comment: String?,
) {
    @SerializedName("applicant_name")
    val applicantName: String = listOf(lastName, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")
}
