/*
 * Shows one reclamation, or a draft still being sent, and turns the presenter's callbacks into
 * views, dialogs and router commands. onAttach injects the presenter. onViewCreated builds the
 * state switcher and sets the refresh and button listeners, then gives the presenter its first
 * action from the arguments and calls start(). The three buttons share one click-time Ref, and the
 * upload dialog and its binding live in fields between showProgress calls. onReclamationUpdated
 * rewrites the arguments, so a rebuilt screen opens the saved reclamation instead of the draft.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.print.PrintManager
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.BackCommand2
import app.navigation.ClearStack
import app.navigation.ForwardCommand
import app.navigation.OrderUseCase as ChainStartCommand
import app.navigation.toRoute
import model.Reclamation
import reclamation.ReclamationComponent
import reclamation.ReclamationDraft
import reclamation.ReclamationStatusFormatter
import reclamationmodel.ReclamationInfo
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.DialogReclamationProgressBinding
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.print.PdfDocumentAdapter
import text.Badge
import kotlin.jvm.internal.Ref

/**
 * The details of one reclamation, or of a draft about to be sent. The arguments say which: a
 * "reclamation" (id and number), a bare "reclamation_id", or a "draft_request" draft. The screen
 * hands that to the presenter as its first action and then renders what the presenter sends.
 */
class ReclamationDetailsFragment :
    ActionBarFragment<ReclamationDetailsPresenter>(R.layout.fragment_reclamation_details),
    ReclamationDetailsView {

    /** The upload progress dialog while it is shown; cleared when it is dismissed. */
    var progressDialog: Dialog? = null
    /**
     * Kept alongside progressDialog, so later showProgress calls update the same dialog instead of
     * building another.
     */
    var progressBinding: DialogReclamationProgressBinding? = null

    /**
     * Set in onViewCreated; showLoading, showError and showContent all go through it.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Kept so onBecomeVisible can put the title back on the toolbar it installs.
     */
    private var toolbarTitle: Badge.Distance? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, which hands the presenter this view.
        ReclamationComponent.get().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switcher wraps the same refresh layout, and its callback calls presenter.onRefresh,
        // just as a pull does.
        viewStateSwitcher = ViewStateSwitcherFactory.create(view.findViewById(R.id.srl_reclamation)) {
            presenter.onRefresh()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.srl_reclamation)
            .setOnRefreshListener { presenter.onRefresh() }

        // One click window for all the buttons, so a double tap cannot send two actions.
        val lastClick = Ref.LongRef()
        view.findViewById<Button>(R.id.btn_primary).setOnClickListener(ActionClickListener(lastClick, this))
        view.findViewById<Button>(R.id.btn_secondary).setOnClickListener(CancelClickListener(lastClick, this))
        view.findViewById<Button>(R.id.btn_print).setOnClickListener(ProceedClickListener(lastClick, this))

        // The first action reaches the presenter before start(). Arguments that name no
        // reclamation give null, and then no action is sent.
        openAction(requireArguments())?.let { presenter.onAction(it) }
        presenter.start()
    }

    override fun onDestroyView() {
        // Any open progress dialog is dismissed together with the view.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onBecomeVisible() {
        // Each time the screen is shown, its own toolbar becomes the activity's action bar, with a
        // tinted close icon as home.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { actionBar ->
                toolbarTitle?.let { actionBar.title = it.resolve(requireContext()) }
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setHomeAsUpIndicator(
                    getTintedDrawable(R.drawable.ic_close, ColorSource.AttrColor(R.attr.toolbarContentTint))
                )
            }
        }
    }

    override fun goBack() {
        router.executeCommand(BackCommand2)
    }

    override fun setToolbarTitle(name: Badge.Distance?) {
        // The title is stored first, so a later onBecomeVisible can apply it again; it is also set
        // now if an action bar exists.
        toolbarTitle = name
        (activity as? AppCompatActivity)?.supportActionBar?.title = name?.resolve(requireContext())
    }

    override fun onReclamationUpdated(reclamation: ReclamationInfo) {
        // The arguments now name only the saved reclamation. Removing the draft matters because
        // openAction checks "draft_request" first, so a rebuilt screen reads "reclamation"
        // instead.
        arguments = (arguments ?: Bundle()).apply {
            remove("draft_request")
            remove("reclamation_id")
            putParcelable("reclamation", Reclamation(reclamation.id, reclamation.number))
        }
    }

    override fun openAcceptedReclamation(reclamation: ReclamationInfo) {
        // A new details screen for the accepted reclamation, opened by id and number like any
        // saved one.
        val fragment = ReclamationDetailsFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("reclamation", Reclamation(reclamation.id, reclamation.number))
        }
        // The sent draft leaves the whole return chain, from its tagged first step (the order's details start it).
        router.execute(ChainStartCommand("reclamation_chain.start_screen"), ForwardCommand(fragment.toRoute()))
    }

    override fun navigateToStart() {
        // Clears the router's whole stack.
        router.executeCommand(ClearStack())
    }

    override fun setRefreshEnabled(value: Boolean) {
        // Turns pull-to-refresh on or off for the layout the switcher also wraps.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_reclamation).isEnabled = value
    }

    override fun showLoading() = viewStateSwitcher.showLoading()

    override fun showError(exception: Throwable) = viewStateSwitcher.showError(exception)

    override fun showActionError(exception: Throwable) {
        // Unlike showError, which goes through the state switcher, a failed action keeps the
        // content on screen and shows its message in a dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(exception.message)
            .setPositiveButton(R.string.ok, ReclamationDetailsClickListener())
            .show()
    }

    override fun showContent() = viewStateSwitcher.showContent()

    override fun hideRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_reclamation).isRefreshing = false
    }

    override fun showProgress(progress: Int) {
        // The first call builds the binding and a dialog that cannot be cancelled, and shows it;
        // later calls only update the bar and the text. For example, 40 sets the bar to 40 and
        // formats 40 into the progress string.
        val binding = progressBinding ?: DialogReclamationProgressBinding.inflate(layoutInflater).also { binding ->
            progressBinding = binding
            progressDialog = AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .setCancelable(false)
                .create()
                .apply {
                    setOnDismissListener(DismissListener(this@ReclamationDetailsFragment))
                    show()
                }
        }
        binding.progressBar.progress = progress
        binding.tvProgress.text = getString(R.string.reclamation_details_progress, progress)
    }

    override fun hideProgress() {
        // Only dismisses; clearing the fields is left to the dismiss listener set in showProgress.
        progressDialog?.dismiss()
    }

    override fun showNotice() {
        val notice = requireView().findViewById<TextView>(R.id.tv_notice)
        val text = SpannableString(getString(R.string.reclamation_details_notice))
        // The span covers the whole text, so a tap anywhere on the notice reaches LinkClickSpan;
        // LinkMovementMethod is what makes the span react to taps.
        text.setSpan(LinkClickSpan(this), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        notice.text = text
        notice.movementMethod = LinkMovementMethod.getInstance()
        notice.isVisible = true
    }

    override fun showReclamation(state: ReclamationDetailsViewState) {
        // Each optional line is hidden when its value is null, through setOptionalText. Empty
        // joins and comments are turned into null first, so they hide their lines too.
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_order_number).text = state.orderNumber
        root.findViewById<TextView>(R.id.tv_state).setOptionalText(
            state.state?.let { getString(ReclamationStatusFormatter.format(it)) }
        )
        root.findViewById<TextView>(R.id.tv_shop).setOptionalText(state.shop?.title)
        root.findViewById<TextView>(R.id.tv_reasons).setOptionalText(
            state.reasons.joinToString("\n") { it.label }.takeIf { it.isNotEmpty() }
        )
        root.findViewById<TextView>(R.id.tv_comment).setOptionalText(state.comment.takeIf { it.isNotEmpty() })
        // Photos are listed by file name: "a/b/img.jpg" gives "img.jpg".
        root.findViewById<TextView>(R.id.tv_photos).setOptionalText(
            state.photos.joinToString("\n") { it.url.substringAfterLast('/') }.takeIf { it.isNotEmpty() }
        )
        root.findViewById<TextView>(R.id.tv_refund_type).setOptionalText(state.refundType?.name)
        // A direct account number wins over the number in the requisites.
        root.findViewById<TextView>(R.id.tv_account).setOptionalText(
            state.accountNumber ?: state.accountRequisites?.number
        )
        // Blank name parts are dropped: last "L", first "F" and a blank middle name give "L F".
        root.findViewById<TextView>(R.id.tv_applicant).setOptionalText(
            state.applicant?.let { listOf(it.lastName, it.firstName, it.middleName).filter { part -> part.isNotBlank() }.joinToString(" ") }
        )
        root.findViewById<TextView>(R.id.tv_phone).setOptionalText(state.phone)
        // A product count of 0 hides the products line.
        root.findViewById<TextView>(R.id.tv_products).setOptionalText(
            state.products.size.takeIf { it > 0 }?.let { getString(R.string.reclamation_details_products, it) }
        )

        val primary = root.findViewById<Button>(R.id.btn_primary)
        val secondary = root.findViewById<Button>(R.id.btn_secondary)
        // Each button shows only when its action is set, and both share the single enabled flag.
        primary.isVisible = state.ui.primary != null
        primary.text = state.ui.primary?.name?.resolve(requireContext())
        primary.isEnabled = state.ui.enabled
        secondary.isVisible = state.ui.secondary != null
        secondary.text = state.ui.secondary?.name?.resolve(requireContext())
        secondary.isEnabled = state.ui.enabled
    }

    override fun showReturnConfirmation() {
        // Yes goes to ConfirmClickListener, the same listener the cancel confirmation uses.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.reclamation_details_return_confirmation)
            .setPositiveButton(R.string.yes, ConfirmClickListener(this))
            .setNegativeButton(R.string.no, ReclamationDetailsClickListener())
            .show()
    }

    override fun printDocument(adapter: PdfDocumentAdapter, jobName: String) {
        // The system print service prints the adapter's PDF under jobName, with default print
        // attributes.
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(jobName, adapter, null)
    }

    override fun showBanner() {
        requireView().findViewById<View>(R.id.banner).isVisible = true
    }

    override fun showCancelConfirmation() {
        // Same dialog shape as the return confirmation, with the cancel message.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.reclamation_details_cancel_confirmation)
            .setPositiveButton(R.string.yes, ConfirmClickListener(this))
            .setNegativeButton(R.string.no, ReclamationDetailsClickListener())
            .show()
    }

    private fun TextView.setOptionalText(value: CharSequence?) {
        // A null value clears the text and hides the view.
        text = value
        isVisible = value != null
    }

    companion object {

        /** The companion under the name Java callers read. */
        @JvmField
        val companion: Companion = this

        /**
         * The first action for the presenter, from the fragment's arguments; null when they name
         * no reclamation.
         */
        fun openAction(arguments: Bundle): ReclamationDetailsAction? {
            // The draft is checked first, then the full reclamation, then the bare id; when
            // several are present, the earliest one wins.
            arguments.getParcelable<ReclamationDraft>("draft_request")?.let {
                return ReclamationDetailsAction.DraftCreated(it)
            }
            arguments.getParcelable<Reclamation>("reclamation")?.let {
                return ReclamationDetailsAction.Navigation.ReclamationIdOpened(it.id)
            }
            return arguments.getString("reclamation_id")?.let {
                ReclamationDetailsAction.Navigation.ReclamationIdOpened(it)
            }
        }
    }
}
