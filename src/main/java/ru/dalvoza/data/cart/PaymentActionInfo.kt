/*
 * Raw payment action and type strings from JSON; toPaymentInfo maps them.
 */
package ru.dalvoza.data.cart

import json.JsonField

class PaymentActionInfo {

    @JsonField("action")
    lateinit var action: String

    @JsonField("type")
    lateinit var type: String
}
