package ru.dalvoza.data.order

/**
 * The non-null fields are lateinit and throw UninitializedPropertyAccessException if read before
 * being set. The rest default to null. No accessors are exposed.
 */
class LegalEntity {
    @I7.b_2("contact_address")
    private lateinit var contactAddress: String

    @I7.b_2("contact_email")
    private lateinit var contactEmail: String

    @I7.b_2("contact_phone")
    private lateinit var contactPhone: String

    @I7.b_2("display_name")
    private var displayName: String? = null

    @I7.b_2("fee_percent")
    private var feePercent: Int? = null

    @I7.b_2("id")
    private lateinit var id: String

    @I7.b_2("kpp")
    private var kpp: String? = null

    @I7.b_2("name")
    private lateinit var name: String

    @I7.b_2("ownership_form")
    private var ownershipForm: String? = null

    @I7.b_2("psrn")
    private lateinit var psrn: String

    @I7.b_2("short_name")
    private lateinit var shortName: String

    @I7.b_2("tax_system")
    private var taxSystem: String? = null

    @I7.b_2("tin")
    private var tin: String? = null

    @I7.b_2("type")
    private var type: String? = null

    @I7.b_2("vat_rate")
    private var vatRate: Int? = null
}
