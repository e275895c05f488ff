/*
 * Nests the shapes of an order payload. An optional data block holds an identity document, a
 * postal address string, transfer details and a shipping address.
 */
package ru.dalvoza.data.order

import json.JsonField
import delivery2.AddressDetails

class OrderResponse(
    @JsonField("data")
    val data: OrderData?,
) {

    class OrderData(
        @JsonField("document")
        val document: DocumentBody?,
        @JsonField("postal_address")
        val postalAddress: String?,
        @JsonField("transfer")
        val transfer: TransferDetails?,
        @JsonField("shipping_address")
        val shippingAddress: ShippingAddress?,
    )

    /**
     * Both the address line and the structured AddressDetails are optional.
     */
    class ShippingAddress(
        @JsonField("address")
        val address: String?,
        @JsonField("details")
        val details: AddressDetails?,
    )

    /**
     * Unlike its siblings, every field here is non-null, and as a data class its equality compares
     * all six values.
     */
    data class DocumentBody(
        @JsonField("type")
        val type: String,
        @JsonField("series")
        val series: String,
        @JsonField("number")
        val number: String,
        @JsonField("issued")
        val issued: String,
        @JsonField("issued_by")
        val issuedBy: String,
        @JsonField("registration_address")
        val registrationAddress: String,
    )

    /**
     * Every field is nullable, so any subset of the transfer details may arrive.
     */
    class TransferDetails(
        @JsonField("receiver")
        val receiver: String?,
        @JsonField("bic")
        val bic: String?,
        @JsonField("account")
        val account: String?,
        @JsonField("bank_name")
        val bankName: String?,
        @JsonField("correspondent_account")
        val correspondentAccount: String?,
    )
}
