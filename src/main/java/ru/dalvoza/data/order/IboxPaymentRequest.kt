/*
 * Carries a payment id, an amount and a reader type as lateinit fields, plus an optional agent
 * username and password. All of them are private and mapped to JSON keys.
 */
package ru.dalvoza.data.order

import json.JsonField

class IboxPaymentRequest {
    @JsonField("payment_id")
    private lateinit var paymentId: String

    @JsonField("amount")
    private lateinit var amount: Money

    @JsonField("ibox_reader_type")
    private lateinit var readerType: String

    @JsonField("ibox_agent_username")
    private var username: String? = null

    @JsonField("ibox_agent_password")
    private var password: String? = null
}
