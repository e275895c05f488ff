/*
 * Holds an invoice's id, invoice numbers and package number, mapped from JSON by JsonField key
 * names.
 */
package shipment

import json.JsonField

class InvoiceInfo {
    @JsonField("id")
    lateinit var id: String

    @JsonField("invoice_number")
    lateinit var invoiceNumber: String

    @JsonField("invoice_number_print")
    lateinit var invoicePrintNumber: String

    @JsonField("package_number")
    lateinit var packageNumber: String
}
