package bonusdto

import com.google.gson.annotations.SerializedName

class BalanceResponse(
    @SerializedName("balance")
    val balance: String,
    @SerializedName("balance_updated")
    val balanceUpdated: String?,
    @SerializedName("cards")
    val cards: List<Card>?,
) {

    class Card(
        @SerializedName("id")
        val id: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("name")
        val name: String,
    )
}
