/*
 * Holds one claim as read from JSON: applicant contacts, refund type, state, the item claimed, its
 * reasons, files and images. allowedActions holds bare action strings, while actions holds full
 * ClaimAction records with state, comment and reasons; refundData reuses the OrderResponse shape.
 */
package ru.dalvoza.data.order

import json.JsonField

class ClaimResponse(
    @JsonField("id") val id: String,
    @JsonField("number") val number: String,
    @JsonField("comment") val comment: String?,
    @JsonField("refund_type") val refundType: String,
    @JsonField("applicant_phone") val applicantPhone: String,
    @JsonField("applicant_email") val applicantEmail: String,
    @JsonField("applicant_name") val applicantName: String,
    @JsonField("reasons") val reasons: List<ClaimReason>,
    @JsonField("state") val state: String,
    @JsonField("allowed_actions") val allowedActions: List<String>?,
    @JsonField("actions") val actions: List<ClaimAction>?,
    @JsonField("item") val item: OrderItem2,
    @JsonField("claim") val claim: DocumentFile?,
    @JsonField("images") val images: List<OrderImage>?,
    @JsonField("refund_data") val refundData: OrderResponse?
)
