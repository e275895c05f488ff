package ru.dalvoza.data.order

/**
 * Only comment may be null. As a data class, equals and toString cover every field, including the
 * applicant's name, phone and email.
 */
data class CreateReclamationBody(
    @I7.b_2("item")
    private val itemId: String,
    @I7.b_2("reclamation_type")
    private val reclamationTypeId: String,
    @I7.b_2("reasons")
    private val reasonIds: List<String>,
    @I7.b_2("applicant_name")
    private val applicantName: String,
    @I7.b_2("applicant_phone")
    private val applicantPhone: String,
    @I7.b_2("applicant_email")
    private val applicantEmail: String,
    @I7.b_2("refund_type")
    private val refundType: String,
    @I7.b_2("refund_data")
    private val refundData: OrderResponse,
    @I7.b_2("images")
    private val imageIds: List<String>,
    @I7.b_2("comment")
    private val comment: String?,
)
