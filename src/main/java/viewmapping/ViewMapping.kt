/*
 * Maps domain bank account records to view models one to one, in order, copying bank name, account
 * number and bik.
 */
package viewmapping

import ru.dalvoza.domain.common.BankAccountDetails

fun List<BankAccountDetails>.asViews(): List<BankAccountDetailsView> {
    return map {
        BankAccountDetailsView(
                bankName = it.bankName,
                accountNumber = it.accountNumber,
                bik = it.bik
        )
    }
}
