/*
 * Screen where the user enters a payment account and picks a bank for a reclamation. onAttach
 * builds AccountRequisitesPresenter from the shared reclamation component. onViewCreated then
 * wires the listeners and wraps the account field in an Observable. It hands the applicant and
 * that Observable to the presenter and starts it. The AccountRequisitesView methods show the
 * applicant name, the chosen bank, the account error and the continue state, and the bank picker's
 * result comes back through onActivityResult.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di4.AppComponent
import dagger.internal.Preconditions
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.toFragmentResult
import app.navigation.toRoute
import reclamation.ComponentHolder
import reclamation.ReclamationComponent
import reclamationmodel.AccountRequisites
import reclamationmodel.Applicant
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.play.core.assetpacks.DummyArgument
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.operators.observable.ObservableCreate
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentAccountRequisitesBinding
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.AccountRequisitesResultRouter
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank.SelectBankAccountDetailsFragment
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import viewmapping.BankAccountDetailsView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

class AccountRequisitesFragment :
    ActionBarFragment<AccountRequisitesPresenterActions>(R.layout.fragment_account_requisites),
    AccountRequisitesView {

    override fun showApplicantName(name: String) {
        views.applicantNameView.setText(name)
    }

    /**
     * Hides the keyboard, then opens the bank picker as a result request under
     * REQUEST_SELECT_BANK, answered in onActivityResult.
     */
    override fun openBankList() {
        hideKeyboard()
        router.navigate(
            NavigateCommand(
                SelectBankAccountDetailsFragment().toRoute().toFragmentResult(
                    this,
                    REQUEST_SELECT_BANK
                ),
                false
            )
        )
    }

    /**
     * Reinstalls the toolbar as the action bar, with a title and a tinted back arrow, on each
     * visibility. Does nothing if the host is not an AppCompatActivity.
     */
    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        val activity = activity as? AppCompatActivity
        activity?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setTitle(R.string.payment_account)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        R.drawable.ic_back,
                        ColorSource.AttrColor(R.attr.colorTextPrimary)
                    )
                )
            }
        }
    }

    override fun sendRequest(requisites: AccountRequisites) {
        // Stops when the arguments hold no AccountRequisitesResultRouter under result_router;
        // otherwise the requisites go to the static openAccountRequisites.
        val resultRouter =
            arguments?.getSerializable("result_router") as? AccountRequisitesResultRouter ?: return
        AccountRequisitesResultRouter.openAccountRequisites(requisites, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewStateSwitcherFactory.create(views.vgContent)

        val continueButton = views.tvContinue
        continueButton.setOnClickListener(
            SubmitClickListener(Ref.LongRef(), this)
        )

        // The applicant field is display-only; showApplicantName fills it.
        views.applicantNameView.isEnabled = false
        views.applicantNameView.background = null

        // Slot shared by the text watcher and the Observable below; it stays null until a
        // subscription stores emitter::onNext in it.
        val paymentAccountCallback = Ref.ObjectRef<((Editable) -> Unit)?>()
        views.etPaymentAccount.addTextChangedListener(AccountTextWatcher(paymentAccountCallback))
        paymentAccountText = ObservableCreate(ObservableOnSubscribe<CharSequence> { emitter ->
            subscribePaymentAccount(paymentAccountCallback, this, emitter)
        })

        // The bank field takes no typing or focus, so it acts only through its click listener.
        views.bankSelectionInput.apply {
            inputType = android.text.InputType.TYPE_NULL
            isFocusable = false
            isFocusableInTouchMode = false
        }
        views.bankSelectionInput.setOnClickListener(BankSelectionClickListener(Ref.LongRef(), this))

        // A missing applicant throws UnsupportedOperationException; requireArguments throws if
        // there are no arguments at all.
        val applicant = requireArguments().getParcelable<Applicant>("applicant")
            ?: throw UnsupportedOperationException("Applicant required!")
        // paymentAccountText is lateinit and assigned above, so it must be set before
        // bindAccountText reads it; start comes last.
        presenter.setApplicant(applicant)
        presenter.bindAccountText(paymentAccountText)
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only an OK bank result is used; a missing intent or REQUISITES extra is ignored
            // silently.
            REQUEST_SELECT_BANK -> if (resultCode == Activity.RESULT_OK) {
                val requisites = data?.getParcelableExtra<BankAccountDetailsView>("extra.REQUISITES")
                    ?: return
                presenter.setRequisites(requisites)
            }
        }
    }

    override fun showRequisites(requisites: BankAccountDetailsView) {
        // The text is formatted from a string resource with BIK and bank name, then the details
        // group is shown.
        views.bankSelectionInput.setText(
            getString(R.string.context_mock_bank_title, requisites.bik, requisites.bankName)
        )
        views.gBankDetails.visibility = View.VISIBLE
        views.bankNameView.setText(requisites.bankName)
    }

    override fun enableContinueButton(enable: Boolean) {
        views.tvContinue.isEnabled = enable
    }

    override fun showAccountError(accountError: AccountRequisitesContract.AccountError) {
        // NONE assigns null, so no error text is set; the other values map to string resources.
        views.paymentAccountLayout.error = when (accountError) {
            AccountRequisitesContract.AccountError.NOT_EXIST_IN_BANK -> getString(R.string.payment_account_not_exist_error)
            AccountRequisitesContract.AccountError.INCORRECT_LENGTH -> getString(R.string.payment_account_short_error)
            AccountRequisitesContract.AccountError.NONE -> null
        }
    }

    override fun onAttach(context: Context) {
        // Reuses the component cached in ComponentHolder, creating and caching one on first use.
        val component = ComponentHolder.INSTANCE
            ?: ReclamationComponent(ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
                .also { ComponentHolder.INSTANCE = it }
        FragmentUtils.attachDummy(this, DummyArgument())
        val schedulers = component.applicationComponent.rxScheduler
        Preconditions.checkNotNullFromComponent(schedulers)
        // Created before super.onAttach, so the presenter exists when onViewCreated passes it the
        // applicant and the text source.
        presenter = AccountRequisitesPresenter(schedulers)
        super.onAttach(context)
    }

    /** Реактивное поле ввода расчетного счета. */
    lateinit var paymentAccountText: ObservableCreate<CharSequence>

    /**
     * Valid only while the fragment view exists; subscribePaymentAccount reads it at subscribe
     * time.
     */
    val views by viewBinding(FragmentAccountRequisitesBinding::bind)

    companion object {
        private const val REQUEST_SELECT_BANK = 100

        /** Передает текст расчетного счета в эмиттер и запоминает обратный вызов для наблюдателя ввода. */
        private fun subscribePaymentAccount(
            callbackToClearWatcher: Ref.ObjectRef<((Editable) -> Unit)?>,
            fragment: AccountRequisitesFragment,
            emitter: ObservableEmitter<CharSequence>
        ) {
            // On disposal, PaymentAccountCancelListener runs with the same ref the watcher was
            // given.
            emitter.setCancellable(PaymentAccountCancelListener(callbackToClearWatcher))
            val onNext: (CharSequence) -> Unit = emitter::onNext
            // The ref now holds this emitter's onNext, replacing any earlier subscriber's
            // callback.
            callbackToClearWatcher.element = onNext
            // Emits the current text at once, even if empty, before any edit.
            onNext(fragment.views.etPaymentAccount.text)
        }
    }

}
