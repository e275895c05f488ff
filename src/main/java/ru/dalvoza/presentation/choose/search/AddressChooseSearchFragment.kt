/*
 * Runs the address search screen. Text typed in the search field is debounced and sent to the
 * presenter's store as query actions. Results come back through the view callbacks as suggestions,
 * a loader or a restored query. A tapped suggestion goes to the store as a suggestion action. A
 * chosen address opens a confirmation bottom sheet whose OK result posts an exit event carrying
 * that address. The one text subscription is disposed and recreated around programmatic text
 * changes, and disposed again when the view is destroyed.
 */
package ru.dalvoza.presentation.choose.search

import app.address.AddressChooseEvent
import app.address.choose.AddressChooseComponentFactory
import addresssearch.SearchAction
import addresssearch.Suggestion
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers.computation
import moxy.ktx.moxyPresenter
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.FragmentAddressSearchBinding
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import java.util.concurrent.TimeUnit

class AddressChooseSearchFragment : BaseFragment(R.layout.fragment_address_search), AddressChooseSearchView {

    /**
     * The presenter is looked up in the component store by parentScopeName: getValue throws if no
     * component is registered under that name, and the !! throws if the name is null.
     */
    private val presenter: AddressChooseSearchPresenter by moxyPresenter {
        AddressChooseComponentFactory.componentStore.components
            .getValue(parentScopeName!!)
            .getAddressChooseSearchPresenter()
    }
    private val addressesController: SuggestionController by lazy { SuggestionController() }
    private val binding by viewBinding(FragmentAddressSearchBinding::bind)
    /**
     * Starts as an empty disposable so showError and onDestroyView can dispose it before any real
     * subscription exists.
     */
    private var textChangesSubscription: Disposable = Disposables.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A confirmation dialog restored together with the state is closed
        if (savedInstanceState != null) {
            val fragment = parentFragmentManager.findFragmentByTag(SUBMIT_ADDRESS_DIALOG)
            (fragment as? DialogFragment)?.dismiss()
        }

        binding.recyclerView.adapter = addressesController.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)

        subscribeToTextChanges()

        // After the suggestion action is queued, showNothingFound is called on the view state,
        // which in this fragment only hides the keyboard.
        addressesController.onSuggestClicked = {
            presenter.store.actionSubject.onNext(
                SearchAction.SuggestionAction(it)
            )
            presenter.viewState.showNothingFound()
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.pbSuggestionLoader.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    override fun showNothingFound() {
        binding.root.hideKeyboard()
    }

    override fun showError(query: String) {
        // Disposing before setText keeps the programmatic change from being debounced and sent
        // back to the store as a new query. skipInitialValue stops the restored text from being
        // emitted when the subscription is recreated.
        textChangesSubscription.dispose()
        binding.etSearchInputText.setText(query)
        // Puts the cursor after the last character, e.g. for a query of 8 characters the selection
        // is set to 8.
        binding.etSearchInputText.setSelection(query.length)
        subscribeToTextChanges()
    }

    private fun subscribeToTextChanges() {
        textChangesSubscription = binding.etSearchInputText
            .textChanges().skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS, computation())
            .observeOn(mainThread())
            .subscribe { text ->
                val str = text.toString()
                presenter.store.lastQuery = str
                presenter.store.actionSubject.onNext(SearchAction.QueryAction(str))
            }
    }

    override fun showSuggestions(suggestions: List<Suggestion>) {
        addressesController.setData(suggestions)
    }

    override fun notifyAddressSelected(address: FullAddressInfo) {
        val dialog = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            dialog.withTitle(getString(R.string.confirm))
            dialog.withMessage(getString(R.string.confirm_address, address.address))
            dialog.withPositiveButton(getString(R.string.ok))
            dialog.withNegativeButton(getString(R.string.cancel))
            dialog.withData {
                putParcelable(ADDRESS_INFO, address)
            }
        }
        // Makes this fragment the dialog's target under REQUEST_ADDRESS, so the dialog's result
        // reaches onActivityResult, which reads the address back under ADDRESS_INFO.
        dialog.setTargetFragment(this, REQUEST_ADDRESS)
        // showNow adds the dialog at once under the tag that onViewCreated looks up to dismiss it
        // after a state restore.
        dialog.showNow(parentFragmentManager, SUBMIT_ADDRESS_DIALOG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS) {
            // Only an OK result whose intent carries the address posts Exit; cancel, any other
            // result or a missing address does nothing.
            when (AlertBottomSheetFragment.getControlResult(data)) {
                AlertBottomSheetFragment.ControlResult.OK -> data?.getParcelableExtra<FullAddressInfo>(ADDRESS_INFO)?.let {
                    presenter.store.eventsMediator.postEvent(AddressChooseEvent.Exit(it))
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription holds the binding's text field, so it is disposed together with the
        // view.
        textChangesSubscription.dispose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the screen is shown again, the search field regains focus and the keyboard is
        // opened.
        if (!hidden) {
            binding.etSearchInputText.apply {
                requestFocus()
                showKeyboard()
            }
        }
    }

    companion object {
        private const val SUBMIT_ADDRESS_DIALOG = "confirm_address"
        private const val REQUEST_ADDRESS = 100
        private const val ADDRESS_INFO = "full_address_info"
    }
}
