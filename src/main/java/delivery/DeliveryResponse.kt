/*
 * JSON model of a created delivery whose fields are all private, so callers get no getters; the
 * key invoice_number_print fills invoiceNumber, while invoice_number fills
 * invoiceNumberHumanReadable.
 */
package delivery

import json.JsonField

/**
 * The toString override replaces the generated one: a null package number prints as plain null,
 * while a package number of 42 prints as PackageNumber(value=42).
 */
internal data class DeliveryResponse(
    @JsonField("id")
    private val id: String,
    @JsonField("invoice")
    private val invoicePdfUrl: String,
    @JsonField("invoice_number")
    private val invoiceNumberHumanReadable: String,
    @JsonField("invoice_number_print")
    private val invoiceNumber: String,
    @JsonField("package_number")
    private val packageNumber: String?
) {

    // Identifiers are printed wrapped in the names of their value types
    override fun toString(): String =
        "DeliveryResponse(id=DeliveryId(value=$id), invoicePdfUrl=$invoicePdfUrl, " +
            "invoiceNumberHumanReadable=$invoiceNumberHumanReadable, " +
            "invoiceNumber=InvoiceNumber(value=$invoiceNumber), packageNumber=" +
            (if (packageNumber == null) "null" else "PackageNumber(value=$packageNumber)") + ")"
}
