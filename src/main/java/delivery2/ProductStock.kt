/*
 * Gson model of a product's size and its per-barcode stock balances.
 */
package delivery2

import com.google.gson.annotations.SerializedName

class ProductStock {
    @SerializedName("size") var size: String? = null
    @SerializedName("balances") var balances: List<BalanceItem>? = null
}
