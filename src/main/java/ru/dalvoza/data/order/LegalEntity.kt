/*
 * Gson model of a legal entity's registration, contact and tax details. Contact address and phone,
 * id, name, kpp, ownership form, psrn and tin are public. The rest are private and can be filled
 * by Gson but cannot be read from outside the class.
 */
package ru.dalvoza.data.order

/**
 * The non-null fields are lateinit and throw UninitializedPropertyAccessException if read before
 * being set. The rest default to null. The seller fields (ProductSellerMapper) are readable.
 */
class LegalEntity {
    @com.google.gson.annotations.SerializedName("contact_address")
    lateinit var contactAddress: String

    @com.google.gson.annotations.SerializedName("contact_email")
    private lateinit var contactEmail: String

    @com.google.gson.annotations.SerializedName("contact_phone")
    lateinit var contactPhone: String

    @com.google.gson.annotations.SerializedName("display_name")
    private var displayName: String? = null

    /**
     * feePercent and vatRate are Int, so a fractional JSON number here makes Gson parsing fail.
     */
    @com.google.gson.annotations.SerializedName("fee_percent")
    private var feePercent: Int? = null

    @com.google.gson.annotations.SerializedName("id")
    lateinit var id: String

    /**
     * kpp and tin are nullable, unlike the lateinit psrn, so readers must handle them missing from
     * the JSON.
     */
    @com.google.gson.annotations.SerializedName("kpp")
    var kpp: String? = null

    @com.google.gson.annotations.SerializedName("name")
    lateinit var name: String

    @com.google.gson.annotations.SerializedName("ownership_form")
    var ownershipForm: String? = null

    @com.google.gson.annotations.SerializedName("psrn")
    lateinit var psrn: String

    @com.google.gson.annotations.SerializedName("short_name")
    private lateinit var shortName: String

    @com.google.gson.annotations.SerializedName("tax_system")
    private var taxSystem: String? = null

    @com.google.gson.annotations.SerializedName("tin")
    var tin: String? = null

    @com.google.gson.annotations.SerializedName("type")
    private var type: String? = null

    @com.google.gson.annotations.SerializedName("vat_rate")
    private var vatRate: Int? = null
}
