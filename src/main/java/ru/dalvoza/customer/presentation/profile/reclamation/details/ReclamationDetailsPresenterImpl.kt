/*
 * Keeps three fields that the view's actions fill in: an id, the last reclamation shown and a
 * draft. A non-null draft switches onLoad, onRefresh, onSubmitClicked and onCancelClicked to draft
 * behaviour. Without a draft, the screen works on a reclamation that is fetched by id, and the
 * print and cancel-confirm handlers read the one last shown. onAction must run before start,
 * because start reads these fields. Every request runs on the io scheduler and reports on the main
 * thread, and each request's disposable is kept in disposables.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.net.Uri
import app.reclamations.ReclamationDetailsUseCase
import app.reclamations.ReclamationStatusUseCase
import app.upload.MediaUploader
import app.upload.ReclamationImageSource
import app.upload.UploadState
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.asObservable
import reason.CancelReason
import reclamationmodel.Applicant
import reclamationmodel.ReclamationDraft
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.R
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsViewState.DeliveryChoice
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.domain.order.OrderDataSource
import reclamation.BankTransferDetails
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import text.Badge

/**
 * The details screen's presenter: the screen's first action names a reclamation (loaded by its id)
 * or a draft; a loaded reclamation whose actions allow it can be cancelled after a confirmation,
 * and its application printed.
 */
class ReclamationDetailsPresenterImpl(
    private val rxSchedulers: RxSchedulers,
    private val getReclamation: ReclamationDetailsUseCase,
    private val cancelReclamation: ReclamationStatusUseCase,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
    private val resourceManager: ContextHolder,
    private val orderDataSource: OrderDataSource,
    private val mediaUploader: MediaUploader,
) : AbstractPresenter<ReclamationDetailsView>(), ReclamationDetailsPresenter {

    /**
     * The id that load() fetches; while it is null, load() does nothing.
     */
    private var reclamationId: String? = null
    /**
     * The reclamation last passed to show(); onConfirmClicked and onProceedClicked read it.
     */
    private var reclamation: Reclamation? = null
    /**
     * The unsent draft; while it is set, the screen shows it instead of a server reclamation, and
     * it is cleared once the create call succeeds.
     */
    private var draft: ReclamationDraft? = null

    /**
     * Only stores state, except ReclamationLoaded, which draws at once; the loading itself waits
     * for start or onLoad.
     */
    override fun onAction(action: ReclamationDetailsAction) {
        when (action) {
            is ReclamationDetailsAction.Navigation.ReclamationOpened -> {
                // A full reclamation lets onLoad draw it before the refresh arrives;
                // ReclamationIdOpened leaves reclamation null, so the first load shows the loading
                // state.
                reclamationId = action.reclamation.id
                reclamation = action.reclamation
            }
            is ReclamationDetailsAction.Navigation.ReclamationIdOpened -> reclamationId = action.reclamationId
            is ReclamationDetailsAction.ReclamationLoaded -> {
                // The loaded reclamation is shown without a new request.
                reclamationId = action.reclamation.id
                show(action.reclamation)
            }
            is ReclamationDetailsAction.DraftCreated -> draft = action.draft
        }
    }

    override fun start() = onLoad()

    override fun onLoad() {
        // Local copy so the mutable property smart-casts to non-null below.
        val draft = draft
        if (draft == null) {
            // A cached reclamation is drawn first and then refreshed quietly; for example, after
            // ReclamationIdOpened nothing is cached, so showLoading is true.
            reclamation?.let(::show)
            load(showLoading = reclamation == null)
            return
        }
        // A draft is not on the server yet: nothing to refresh, and sending it needs the consent.
        view.setRefreshEnabled(false)
        // The title has no number, since a draft gets its number from the server.
        view.setToolbarTitle(Badge.Text(R.string.reclamation_details_new))
        view.showNotice()
        // The state is null and the only button is send; photos are local file paths turned into
        // file URIs, and the comment prefers the result's comment, then reasonComment, then "".
        view.showReclamation(
            ReclamationDetailsViewState(
                draft.number, null, draft.shop, draft.refundType, draft.accountRequisites, draft.paymentAccount,
                draft.applicant, draft.applicantDocument, draft.products, draft.result?.reasons ?: emptyList(),
                draft.result?.photos.orEmpty().map { Image(Uri.fromFile(File(it)).toString(), null, null, listOf()) }, draft.result?.comment ?: draft.reasonComment ?: "", draft.address, null, null,
                DeliveryChoice(true, DeliveryChoice.Choice(Badge.Text(R.string.reclamation_details_send)), null),
            )
        )
        view.showContent()
    }

    /**
     * Pull-to-refresh on a draft only stops the indicator, since there is nothing to fetch.
     */
    override fun onRefresh() {
        if (draft == null) load(showLoading = false) else view.hideRefreshing()
    }

    /**
     * The use case's result is cast to Single<Reclamation> here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun load(showLoading: Boolean) {
        val id = reclamationId ?: return
        // doFinally hides the refresh indicator after both success and error.
        addDisposable(
            disposables,
            (getReclamation.execute(ReclamationDetailsUseCase.ReclamationParams(id)) as Single<Reclamation>)
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { if (showLoading) view.showLoading() }
                .doFinally { view.hideRefreshing() }
                .subscribe(::show, view::showError)
        )
    }

    /**
     * Stores the item so that cancelling and printing act on what is shown, and maps it to the
     * view state.
     */
    private fun show(item: Reclamation) {
        reclamation = item
        view.setToolbarTitle(Badge.Text(R.string.reclamation_title_format, item.number))
        // Draft-only fields stay null; the applicant carries only the full name, with empty
        // strings for the rest; the cancel button appears only while the actions contain CANCEL.
        view.showReclamation(
            ReclamationDetailsViewState(
                item.number,
                item.state,
                null,
                item.refundType,
                null,
                item.refundDetails?.account,
                Applicant(item.personalData.fullName, "", ""),
                null,
                item.items,
                item.reclamationReasons.map { CancelReason(it.id, it.name, null, false, false) },
                item.attachedImages.map { Image(it.url, null, null, listOf()) },
                item.comment,
                null,
                item.personalData.phone,
                null,
                DeliveryChoice(
                    true,
                    null,
                    if (item.actions.contains(Reclamation.Action.CANCEL))
                        DeliveryChoice.Choice(Badge.Text(R.string.reclamation_details_cancel))
                    else null,
                ),
            )
        )
        // The banner's print button needs receiptFileUrl, so the banner is shown only when it is
        // set.
        if (item.receiptFileUrl != null) view.showBanner()
        view.showContent()
    }

    /**
     * The primary button, which only a draft has: uploads the draft's photos (their progress in a
     * dialog), then sends the draft as a new reclamation of its products with the uploaded photos'
     * ids, which then opens as any loaded one.
     */
    override fun onSubmitClicked() {
        val draft = draft ?: return
        // Photo paths are sent as they are kept in the draft's result; no result gives an empty
        // list.
        val photos = draft.result?.photos.orEmpty().map { ReclamationImageSource.ReclamationImage(it) }
        // The uploader's coroutine flow is converted to an Observable, so its states arrive on the
        // main thread.
        addDisposable(
            disposables,
            mediaUploader.upload(photos).asObservable()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .subscribe({
                    when (it) {
                        is UploadState.Progress -> view.showProgress(it.value)
                        is UploadState.Success -> {
                            view.hideProgress()
                            // The ids are passed in the order of uploadedFiles.
                            submit(draft, it.uploadedFiles.map { file -> file.id })
                        }
                        is UploadState.Error -> {
                            view.hideProgress()
                            // Upload errors reported as a state and errors thrown by the stream
                            // both end in showActionError.
                            view.showActionError(it.error)
                        }
                    }
                }, view::showActionError)
        )
    }

    /**
     * Creates the reclamation from the draft and the uploaded image ids, then opens the accepted
     * reclamation.
     */
    private fun submit(draft: ReclamationDraft, imageIds: List<String>) {
        // Single.defer runs the call on subscription, on the io thread, and turns an exception
        // thrown while building the arguments into an error event.
        addDisposable(
            disposables,
            Single.defer {
                // A draft missing its type, applicant, document or refund type makes
                // requireNotNull throw; doOnError restores the content and showActionError reports
                // it.
                orderDataSource.createReclamation(
                    ArrayList(draft.products.map { it.id }),
                    requireNotNull(draft.reclamationType).id,
                    draft.result?.reasons?.map { it.id } ?: emptyList(),
                    requireNotNull(draft.applicant),
                    requireNotNull(draft.applicantDocument),
                    requireNotNull(draft.refundType),
                    draft.accountRequisites?.let {
                        // Bank requisites are copied into the transfer details; a draft without
                        // them sends null.
                        BankTransferDetails(it.number, it.name, BankTransferDetails.Bank(it.bank.bankName, it.bank.bik, it.bank.accountNumber))
                    },
                    ArrayList(imageIds),
                    draft.result?.comment ?: draft.reasonComment ?: "",
                    null,
                )
            }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { view.showLoading() }
                .doOnError { view.showContent() }
                .subscribe({ created ->
                    this.draft = null
                    // draft is cleared first, so later handlers treat the screen as a server
                    // reclamation.
                    view.openAcceptedReclamation(created)
                }, view::showActionError)
        )
    }

    /** The secondary button: cancelling a reclamation is confirmed first; a draft is dropped. */
    override fun onCancelClicked() {
        if (draft != null) view.goBack() else view.showCancelConfirmation()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onConfirmClicked() {
        // Without a loaded reclamation, for example while the first load is still running,
        // confirming does nothing.
        val id = reclamation?.id ?: return
        addDisposable(
            disposables,
            (cancelReclamation.execute(ReclamationStatusUseCase.ReclamationParams(id)) as Single<Reclamation>)
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .subscribe({
                    // show redraws the buttons from the updated actions, so cancel disappears once
                    // CANCEL is no longer allowed.
                    view.onReclamationUpdated(it)
                    show(it)
                }, view::showActionError)
        )
    }

    /** The print button of the banner: prints the reclamation's application. */
    override fun onProceedClicked() {
        val current = reclamation ?: return
        // A reclamation without a receipt file has nothing to print.
        val url = current.receiptFileUrl ?: return
        // The print job's name carries the reclamation number.
        val jobName = resourceManager.context.getString(R.string.reclamation_details_print_job, current.number)
        view.printDocument(printDocumentAdapterFactory.create(url, jobName), jobName)
    }

    /** The consent notice's link: the view has no page to open for it. */
    override fun onLinkClicked() = Unit

    /** Nothing on the screen asks for a return of the goods: no button calls this. */
    override fun onReturnClicked() = Unit
}
