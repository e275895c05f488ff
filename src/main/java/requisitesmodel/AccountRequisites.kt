package requisitesmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import viewmapping.BankAccountDetailsView

/**
 * The account a refund is paid to: the holder's [name], the account [number] and the chosen
 * [bank].
 */
@Parcelize
data class AccountRequisites(
    val name: String,
    val number: String,
    val bank: BankAccountDetailsView,
) : Parcelable
