/*
 * Hosts the refund-type selection screen. It builds the reclamation component and the presenter
 * from the fragment arguments, shows the presenter's refund methods as a single-choice radio list,
 * and routes the confirmed choice onward. Data flows from presenter to screen through the
 * RefundTypeView methods. User input flows back through the radio selection callback and the
 * debounced continue and reload listeners. onAttach must run before onViewCreated, because
 * onViewCreated starts the presenter that onAttach creates.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.assetpacks.DummyArgument
import app.di.ApplicationComponent
import app.di4.AppComponent
import reclamation.ComponentHolder
import reclamation.ReclamationComponent
import reclamation.ReclamationForm
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentReclamationRefundTypeBinding
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.RefundTypeResultRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.SelectedItemHolder
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.attachDummy
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.SingleSelectDelegate as RadioItemDelegate
import kotlin.jvm.internal.Ref

class RefundTypeFragment : ActionBarFragment<RefundTypeContract>(R.layout.fragment_reclamation_refund_type), RefundTypeView {

  companion object

  private val views by viewBinding(FragmentReclamationRefundTypeBinding::bind)
  private lateinit var viewStateSwitcher: ViewStateSwitcher
  private lateinit var adapter: DelegationAdapter
  private lateinit var selectManager: SelectedItemHolder

  override fun onAttach(context: Context) {
    // Creates the reclamation component only when ComponentHolder has none, so later attaches
    // reuse the held instance.
    if (ComponentHolder.instance == null) {
      val app = ApplicationComponent.INSTANCE
      val appComponent = AppComponent.INSTANCE
      ComponentHolder.instance = ReclamationComponent(app, appComponent)
    }
    val component = checkNotNull(ComponentHolder.instance)
    attachDummy(DummyArgument())

    // The presenter cannot be built without the form, so attaching fails with a RuntimeException
    // when the argument is absent.
    val form = requireArguments().getParcelable<ReclamationForm>("reclamation_form")
      ?: throw RuntimeException("Reclamation form required!")
    presenter = component.refundTypePresenterFactory()
      .create(form)
    super.onAttach(context)
  }

  override fun refundTypeSelected(refundType: Reclamation.RefundType) {
    // Returns without navigating when the arguments hold no RefundTypeResultRouter under
    // result_router.
    val router = arguments?.getSerializable("result_router") as? RefundTypeResultRouter ?: return
    RefundTypeResultRouter.openRefundType(refundType, this)
  }

  override fun selectRefundType(refundType: Reclamation.RefundType) {
    // Finds the radio item whose value equals the refund type. If none matches, firstOrNull yields
    // null and the selected item is set to null.
    selectManager.selectedItem = adapter.items.filterIsInstance<RadioItemDelegate.Item>()
      .firstOrNull { it.value == refundType }
  }

  override fun showRefundMethods(methods: List<RadioItemDelegate.Item>) {
    adapter.setItems(methods)
  }

  override fun showError(throwable: Throwable) {
    viewStateSwitcher.showError(throwable)
  }

  override fun showLoading() {
    viewStateSwitcher.showLoading()
  }

  override fun showContent() {
    viewStateSwitcher.showContent()
  }

  override fun onBecomeVisible() {
    // Looks up the toolbar inside this fragment's view, so it is installed as the activity's
    // support action bar each time the fragment becomes visible.
    val toolbar = view?.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
    (activity as? AppCompatActivity)?.apply {
      setSupportActionBar(toolbar)
      supportActionBar?.apply {
        setTitle(R.string.reclamation_menu_title)
        setDisplayHomeAsUpEnabled(true)
        setHomeButtonEnabled(true)
        setHomeAsUpIndicator(
          this@RefundTypeFragment.getTintedDrawable(
            R.drawable.ic_back,
            ColorSource.AttrColor(R.attr.tintAccentIcon),
          ),
        )
      }
    }
  }

  override fun setContinueEnabled(enabled: Boolean) {
    views.tvContinue.setEnabled(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)
    // Continue starts disabled. It is enabled only after the presenter receives a selection
    // through onRefundTypeSelected.
    views.tvContinue.setEnabled(false)
    // Each listener gets its own LongRef, so the continue and reload debounce windows are
    // independent of each other.
    val lastClickTime = Ref.LongRef()
    views.tvContinue.setOnClickListener(ContinueClickListener(lastClickTime, this))
    val reloadButton = requireView().findViewById<View>(R.id.reloadButton)
    val lastClickTime1 = Ref.LongRef()
    reloadButton.setOnClickListener(ReloadClickListener(lastClickTime1, this))
    val context = requireContext()
    adapter = DelegationAdapter()
    selectManager = SelectedItemHolder(adapter)
    // The trailing lambda is empty because selection changes reach the presenter through
    // selectManager.onSelectionChanged below.
    val radioItemDelegate = RadioItemDelegate(context, selectManager, true) { }
    // The cast relies on the adapter holding radio items. showRefundMethods fills it only with
    // RadioItemDelegate.Item values.
    selectManager.onSelectionChanged = {
      presenter.onRefundTypeSelected(it as RadioItemDelegate.Item)
    }
    adapter.delegatesManager.addDelegate(radioItemDelegate)
    views.rvMethod.setHasFixedSize(true)
    views.rvMethod.layoutManager = LinearLayoutManager(context)
    views.rvMethod.adapter = adapter
    // Starting the presenter last ensures the adapter and the state switcher exist before the
    // first load reports loading or results.
    presenter.start()
  }
}
