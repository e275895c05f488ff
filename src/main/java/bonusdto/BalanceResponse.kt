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
        // The card's number, which the repository reads as amount.
        @SerializedName("number")
        val amount: String,
        // When the card was issued.
        @SerializedName("issued")
        val name: String,
    )
}
