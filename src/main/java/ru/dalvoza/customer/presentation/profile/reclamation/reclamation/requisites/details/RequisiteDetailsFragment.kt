/*
 * Shows an account's bank requisites in a bottom sheet. onAttach creates the shared
 * ReclamationComponent if it is missing, injects the fragment and links a new
 * RequisiteDetailsPresenter to it. onViewCreated gives the presenter the AccountRequisites stored
 * under the "requisites" argument and starts it, and the presenter calls back showRequisites.
 * onDestroyView stops the presenter.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.details

import android.content.Context
import android.os.Bundle
import android.view.View
import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di4.AppComponent
import model.AccountRequisites
import reclamation.ComponentHolder
import reclamation.ReclamationComponent
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentRequisteDetailsBinding
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class RequisiteDetailsFragment : AlertBottomSheetFragment(), RequisitesView {
  private val views by viewBinding(FragmentRequisteDetailsBinding::bind, R.id.vgRoot)

  override val layoutResId = R.layout.fragment_requiste_details

  lateinit var presenter: RequisiteDetailsPresenter

  //entry for injection
  override fun onAttach(context: Context) {
    // The component is built only on the first attach, and later fragments reuse it through
    // ComponentHolder.
    if (ComponentHolder.INSTANCE == null)
      ComponentHolder.INSTANCE = ReclamationComponent(
        ApplicationComponent.INSTANCE,
        AppComponent.INSTANCE
      )
    ComponentHolder.INSTANCE!!.inject(this)
    // A new presenter is created on every attach, so its view is always this fragment instance.
    presenter = RequisiteDetailsPresenter()
    presenter.apply {
      view = this@RequisiteDetailsFragment
    }
    super.onAttach(context)
  }

  override fun showRequisites(requisites: AccountRequisites) {
    views.tvTitle.text = requisites.title
    views.tvInfo.text = requisites.subtitle
    views.tvBik.text = requisites.bankDetails.bik
    views.tvCurrentAccount.text = requisites.bankDetails.accountNumber
    views.tvCorrespondentAccount.text = requisites.bankDetails.correspondentAccount
  }

  override fun onDestroyView() {
    presenter.stop()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // requireArguments throws if the fragment has no arguments at all; a bundle without the
    // "requisites" key fails with the RuntimeException below instead.
    val args = requireArguments()
    presenter.apply {
      requisites = args.getParcelable<AccountRequisites>("requisites")
        ?: throw RuntimeException("Requisites required!")
      start()
    }
  }

  companion object

}
