/*
 * Groups the recipient name, account number and bank requisites for a payment.
 */
package app.reclamations

import ru.dalvoza.domain.common.BankRequisites

class PaymentDetails(
    val recipientName: String,
    val paymentAccount: String,
    val bankRequisites: BankRequisites
)
