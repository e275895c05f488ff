package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bank found for the refund requisites, as the bank list shows it: its name, correspondent
 * account number and BIK.
 */
@Parcelize
data class BankAccountDetailsView(
    val bankName: String,
    val accountNumber: String,
    val bik: String,
) : Parcelable
