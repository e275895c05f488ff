/*
 * Holds one optional Long read under the "timeout" key.
 */
package ru.dalvoza.data.order

import json.JsonField

class PaymentSettings(
    @JsonField("timeout")
    val awaitPaymentRequestIntervalSeconds: Long?,
)
