/*
 * Validates a payment account number against the chosen bank and the applicant, and drives the
 * continue button and the account error on the view. Text, bank and applicant can arrive in any
 * order through bindAccountText, setRequisites and setApplicant. Each one stores its value in a
 * field and re-runs the checks, and submit packs the same fields into an AccountRequisites.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import io.reactivex.internal.operators.observable.ObservableCreate
import requisitesmodel.AccountRequisites
import reclamation.Applicant
import requisitesmodel.name
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.BankAccountDetailsView

class AccountRequisitesPresenter(
    private val rxSchedulers: RxSchedulers
) : AbstractPresenter<AccountRequisitesView>(), AccountRequisitesPresenterActions {
    /**
     * Stays empty until setApplicant runs, which keeps continue disabled.
     */
    private var applicantName = ""
    internal var accountNumber: CharSequence = ""
    /**
     * Null until a bank is chosen. While it is null the account never validates and submit does
     * nothing.
     */
    private var requisites: BankAccountDetailsView? = null

    override fun start() {
    }

    override fun bindAccountText(paymentAccountText: ObservableCreate<CharSequence>) {
        val enableContinueButton = paymentAccountText
            .map { it.toString() }
            .map {
                // Stored as a side effect so that later checks from setRequisites see the latest
                // text.
                accountNumber = it
                isContinueEnabled()
            }
        // Subscribed on the main thread: the field's first text is read through the view binding,
        // which refuses other threads.
        disposables += enableContinueButton
            .subscribeOn(rxSchedulers.mainThreadScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnNext { updateAccountError() }
            .subscribe(view::enableContinueButton) { }
    }

    override fun setApplicant(applicant: Applicant) {
        applicantName = applicant.name
        view.showApplicantName(applicantName)
    }

    private fun isAccountValid(): Boolean {
        val bic: CharSequence = requisites?.bik ?: ""
        val account = accountNumber
        // The tail below has 3 + 20 = 23 characters, one per weight, and every character must be a
        // decimal digit or digitToInt throws. Example: a BIC ending in 000 with account
        // 00000000000000000001 gives 1 × 1 = 1, which is not divisible by 10, so the account is
        // invalid.
        if (bic.length < 3 || account.length != 20) {
            return false
        }
        // Weighted control sum over the last three BIC digits followed by the account number
        val weights = "71371371371371371371371"
        val tail = "${bic.takeLast(3)}$account"
            .let {
                it.mapIndexed { index, char -> char.digitToInt() * weights[index].digitToInt() }
                    .sum()
            }

        return tail % 10 == 0
    }

    internal fun isContinueEnabled(): Boolean {
        return applicantName.isNotBlank() &&
            accountNumber.isNotBlank() &&
            requisites != null &&
            isAccountValid()
    }

    internal fun updateAccountError() {
        requisites?.also(view::showRequisites)
        val error = when {
            // A non-empty account shorter than 20 characters gets the length error. A longer one,
            // or one checked while no bank is selected, fails isAccountValid and gets
            // NOT_EXIST_IN_BANK. Empty text shows no error.
            accountNumber.isNotEmpty() && accountNumber.length < 20 -> AccountRequisitesContract.AccountError.INCORRECT_LENGTH
            accountNumber.isNotEmpty() && !isAccountValid() -> AccountRequisitesContract.AccountError.NOT_EXIST_IN_BANK
            else -> AccountRequisitesContract.AccountError.NONE
        }
        view.showAccountError(error)

    }

    override fun setRequisites(requisites: BankAccountDetailsView) {
        this.requisites = requisites
        // A new BIC can change the result for an account typed earlier, so the error and the
        // button are refreshed here.
        updateAccountError()
        view.enableContinueButton(isContinueEnabled())
    }

    override fun submit() {
        val requisites = this.requisites ?: return
        val accountRequisites = AccountRequisites(
            name = applicantName,
            number = accountNumber.toString(),
            bank = requisites
        )
        view.sendRequest(accountRequisites)
    }

    override fun openBankSelection() {
        view.openBankList()
    }
}
