package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Requisites shown on the requisite details screen: a [title], a [subtitle] and the bank's
 * details.
 */
@Parcelize
data class AccountRequisites(
    val title: String,
    val subtitle: String,
    val bankDetails: BankDetails,
) : Parcelable {

    /**
     * The bank's BIK, the current account number and the bank's correspondent account.
     */
    @Parcelize
    data class BankDetails(
        val bik: String,
        val accountNumber: String,
        val correspondentAccount: String,
    ) : Parcelable
}
