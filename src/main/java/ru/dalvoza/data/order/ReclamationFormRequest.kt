/*
 * Wraps the order item id, sent as order_item, to request a reclamation form.
 */
package ru.dalvoza.data.order

import json.JsonField

class ReclamationFormRequest(
    @JsonField("order_item") private val orderItemId: String,
)
