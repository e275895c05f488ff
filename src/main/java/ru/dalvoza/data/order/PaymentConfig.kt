/*
 * Pairs a required payment id and settings with an optional iBoxConfig read under "response".
 */
package ru.dalvoza.data.order

import json.JsonField

class PaymentConfig(
    @JsonField("id")
    val paymentId: String,
    @JsonField("response")
    val iBoxConfig: IboxPaymentRequest?,
    @JsonField("settings")
    val settings: PaymentSettings,
)
