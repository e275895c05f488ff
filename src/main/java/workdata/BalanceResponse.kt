/*
 * Maps one JSON balance record by field name, with data-class equality and copy over all eleven
 * fields. Only weight and net weight are nullable, and price and cost price are Double.
 */
package workdata

import json.JsonField

data class BalanceResponse(
    @JsonField("sku") val sku: String,
    @JsonField("uin") val uin: String,
    @JsonField("count") val count: Int,
    @JsonField("price") val price: Double,
    @JsonField("weight") val weight: Double?,
    @JsonField("balance") val balance: String,
    @JsonField("barcode") val barcode: String,
    @JsonField("vat_group") val vatGroup: String,
    @JsonField("cost_price") val costPrice: Double,
    @JsonField("net_weight") val netWeight: Double?,
    @JsonField("sku_ext_id") val skuExtId: String
)
