/*
 * Wraps a claim's refund details in a single "data" object, the shape CreateReclamationRequest
 * sends as refund_data. Data always holds one Document and an address string, while transfer and
 * employee may be null.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName
import requests.PersonRequest

/**
 * The refund details of a claim: the applicant's identity document and address, the bank account
 * for a transfer, and the employee who took the claim.
 */
class ReclamationDataRequest(
    @SerializedName("data") val data: Data,
) {
    /**
     * The address here is sent separately from the one inside Document.
     */
    class Data(
        @SerializedName("document") val document: Document,
        @SerializedName("address") val address: String,
        @SerializedName("transfer") val transfer: Transfer?,
        @SerializedName("employee") val employee: Employee?,
    )

    /**
     * Every field, the issue date included, is a plain string that is not checked here.
     */
    class Document(
        @SerializedName("series") val series: String,
        @SerializedName("number") val number: String,
        @SerializedName("issued_by") val issuedBy: String,
        @SerializedName("issue_date") val issueDate: String,
        @SerializedName("type") val type: String,
        @SerializedName("address") val address: String,
    )

    /**
     * Bank details for a transfer refund, each sent as given.
     */
    class Transfer(
        @SerializedName("account") val account: String,
        @SerializedName("bank_name") val bankName: String,
        @SerializedName("recipient_name") val recipientName: String,
        @SerializedName("bik") val bik: String,
        @SerializedName("correspondent_account") val correspondentAccount: String,
    )

    /**
     * Carries both the employee's id and their person record.
     */
    class Employee(
        @SerializedName("id") val id: String,
        @SerializedName("person") val person: PersonRequest,
    )
}
