/*
 * Holds one invoice parsed from JSON, with each private field filled from the key named in its
 * JsonField annotation.
 */
package app.delivery

import json.JsonField
import delivery.DeliveryMethodResponse
import ru.dalvoza.data.shop.Outlet

class InvoiceDto {

    /**
     * The id, delivery_method, invoice_number and outlet fields are lateinit, so reading them
     * before the parser sets them throws UninitializedPropertyAccessException. Nullable fields
     * stay null when their key is absent.
     */
    @JsonField("id")
    private lateinit var id: String

    @JsonField("allowed_actions")
    private var allowedActions: List<String>? = null

    @JsonField("date")
    private var date: String? = null

    @JsonField("delivery_method")
    private lateinit var deliveryMethod: DeliveryMethodResponse

    @JsonField("invoice")
    private var invoiceUrl: String? = null

    @JsonField("invoice_number")
    private lateinit var invoiceNumber: String

    @JsonField("locked_by")
    private var lockedBy: String? = null

    @JsonField("package_number")
    private var packageNumber: String? = null

    @JsonField("outlet")
    private lateinit var outlet: Outlet

    /**
     * The elements of order_items are kept untyped as Any.
     */
    @JsonField("order_items")
    private var products: List<Any>? = null
}
