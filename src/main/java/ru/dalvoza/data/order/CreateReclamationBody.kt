/*
 * Request body for filing a reclamation on an order item: item, type and reason ids, applicant
 * contacts, refund type and details, uploaded image ids and an optional comment.
 */
package ru.dalvoza.data.order

/**
 * Being a data class, equality covers all ten fields, including refundData and both id lists; only
 * comment may be null.
 */
data class CreateReclamationBody(
    @com.google.gson.annotations.SerializedName("item")
    private val itemId: String,
    @com.google.gson.annotations.SerializedName("reclamation_type")
    private val reclamationTypeId: String,
    @com.google.gson.annotations.SerializedName("reasons")
    private val reasonIds: List<String>,
    @com.google.gson.annotations.SerializedName("applicant_name")
    private val applicantName: String,
    @com.google.gson.annotations.SerializedName("applicant_phone")
    private val applicantPhone: String,
    @com.google.gson.annotations.SerializedName("applicant_email")
    private val applicantEmail: String,
    @com.google.gson.annotations.SerializedName("refund_type")
    private val refundType: String,
    @com.google.gson.annotations.SerializedName("refund_data")
    private val refundData: OrderResponse,
    @com.google.gson.annotations.SerializedName("images")
    private val imageIds: List<String>,
    @com.google.gson.annotations.SerializedName("comment")
    private val comment: String?,
)
