/*
 * A parcelable refund target, with the bank nested so everything parcels as one value.
 */
package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a refund by bank transfer goes.
 */
@Parcelize
data class BankTransferDetails(
    val account: String,
    val recipientName: String,
    val bank: Bank,
) : Parcelable {
    /**
     * Holds the bank's identifying codes.
     */
    @Parcelize
    data class Bank(
        val name: String,
        val bik: String,
        val correspondentAccount: String,
    ) : Parcelable
}
