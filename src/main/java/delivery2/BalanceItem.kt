/*
 * Gson model pairing a barcode with its count; both stay null when absent.
 */
package delivery2

import com.google.gson.annotations.SerializedName

class BalanceItem {
    @SerializedName("barcode") var barcode: String? = null
    @SerializedName("count") var count: Int? = null
}
