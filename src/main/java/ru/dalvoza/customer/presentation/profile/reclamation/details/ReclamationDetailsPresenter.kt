/*
 * Drives a screen that shows one reclamation in one of three modes chosen by inputArgument: a
 * local draft not yet sent, an item whose data is passed in, or an existing reclamation fetched by
 * id. start sets the title and calls loadReclamation, which builds a ReclamationViewModel either
 * directly from the input or from ReclamationDetailsUseCase, then hands it to view.showDetails.
 * For Existing input the fetched reclamation is cached in the reclamation field, and the print,
 * cancel and title code reads it later. onActionClick submits a draft: it uploads the draft's
 * photos through MediaUploader, then calls orderDataSource.createReclamation with the uploaded
 * paths. All Rx work subscribes on the io scheduler, delivers on the main thread scheduler, and is
 * registered in disposables.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import android.net.Uri
import delivery.AddressDetails
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import app.upload.MediaUploader
import app.upload.UploadState
import viewmapping.Photo
import reason.CancelReason as ReasonItem
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationViewModel.ReturnOptions
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationViewModel.ReturnOptions.ReturnOption
import ru.dalvoza.domain.common.Address
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.model.customer.reclamation.ReclamationView
import ru.dalvoza.presentation.model.customer.reclamation.asView
import ru.dalvoza.presentation.print.PdfDocumentAdapter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.presentation.print.RemotePdfDocumentSource
import text.Badge
import app.reclamations.PassportData
import app.reclamations.PaymentDetails
import app.reclamations.PersonalData
import app.reclamations.ReclamationDetailsUseCase
import app.reclamations.ReclamationStatusUseCase

internal class ReclamationDetailsPresenter(
    private val rxSchedulers: RxSchedulers,
    private val getReclamation: ReclamationDetailsUseCase,
    private val orderDataSource: OrderDataSource,
    private val cancelReclamation: ReclamationStatusUseCase,
    private val mediaFileDataSource: MediaUploader,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
    private val resourceManager: ContextHolder
) : AbstractPresenter<ReclamationDetailsView>(), ReclamationDetailsPresenterContract {

    /**
     * Must be assigned before start or any handler runs, because each of them reads it first;
     * reading it earlier throws UninitializedPropertyAccessException. Every handler branches on
     * its three sealed subtypes: OpenDraft, ItemActionCallback and Existing.
     */
    override lateinit var inputArgument: ReclamationTabDelegate
    /**
     * Only the Existing branch of loadReclamation sets this, and only on a successful fetch, so it
     * stays null for the other inputs and until the first load completes. Print, cancel and the
     * deferred title throw RuntimeException if they read it while it is null.
     */
    private var reclamation: ReclamationView? = null

    override fun start() {
        // OpenDraft gets a fixed text, while ItemActionCallback and OpenReclamation put the number
        // they already carry into the text. OpenReclamationById passes null because its number is
        // only known after the fetch, and the title is set again once loading succeeds.
        view.setTitle(
            when (val input = inputArgument) {
                is ReclamationTabDelegate.OpenDraft -> Badge.Text(2131952995)
                is ReclamationTabDelegate.ItemActionCallback -> Badge.Text(2131953002, input.item.number)
                is ReclamationTabDelegate.Existing -> when (input) {
                    is ReclamationTabDelegate.Existing.OpenReclamation ->
                        Badge.Text(2131953002, input.reclamation.number)
                    is ReclamationTabDelegate.Existing.OpenReclamationById -> null
                }
            }
        )
        // The first load shows the loading indicator, as onRefreshWithLoading does; onRetry
        // reloads without it.
        loadReclamation(true)
    }

    override fun onPrintClick() {
        // A draft has no document to print, so that branch throws UnsupportedOperationException.
        // requireNotNull throws IllegalArgumentException when pdfUrl is null, which happens, for
        // example, when loading suppressed the link for the state ordinals listed there.
        when (val action = inputArgument) {
            is ReclamationTabDelegate.OpenDraft -> throw UnsupportedOperationException()
            is ReclamationTabDelegate.ItemActionCallback -> {
                val item = action.item
                printReclamation(
                    item.number,
                    requireNotNull(item.pdfUrl)
                )
            }
            is ReclamationTabDelegate.Existing -> {
                // For Existing input the number and URL come from the cached fetch, so pressing
                // print before the first load succeeds throws.
                val current = reclamation ?: throw RuntimeException("Reclamation not initialized!")
                printReclamation(
                    current.number,
                    requireNotNull(current.pdfUrl)
                )
            }
        }
    }

    override fun onRetry() {
        loadReclamation(false)
    }

    override fun onRefreshWithLoading() {
        loadReclamation(true)
    }

    override fun onCancelPressed() {
        view.hideContent()
    }

    override fun onDetailsPressed() {
        view.openDetails()
    }

    override fun onCancelReclamationConfirmed() {
        // The id comes from the passed item or from the cached fetch; drafts cannot be cancelled
        // and throw.
        val reclamationId = when (val action = inputArgument) {
            is ReclamationTabDelegate.ItemActionCallback -> action.item.id
            is ReclamationTabDelegate.Existing ->
                reclamation?.id ?: throw RuntimeException("Reclamation not initialized!")
            is ReclamationTabDelegate.OpenDraft -> throw UnsupportedOperationException()
        }
        // The use case returns the updated reclamation, which is mapped with asView and passed to
        // view.updateInputArgument. Failures go to view.showError.
        addDisposable(
            disposables,
            cancelReclamation
                .execute(ReclamationStatusUseCase.ReclamationParams(reclamationId))
                .map(::asView)
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe {
                    view.showLoading()
                }
                .doAfterSuccess {
                    view.hideLoading()
                }
                .subscribe(view::updateInputArgument, view::showError)
        )
    }

    private fun loadReclamation(showLoading: Boolean) {
        // The action control is shown only for Existing input; it is hidden for both drafts and
        // passed items.
        view.setActionVisible(
            when (inputArgument) {
                is ReclamationTabDelegate.OpenDraft, is ReclamationTabDelegate.ItemActionCallback -> false
                is ReclamationTabDelegate.Existing -> true
            }
        )
        addDisposable(
            disposables,
            when (val input = inputArgument) {
                is ReclamationTabDelegate.OpenDraft -> {
                    // Draft data is already in memory, so Single.just emits it without any fetch.
                    // A draft with no result yields empty reasons, no photos and an empty comment.
                    val draft = input.draft
                    val result = draft.result
                    val reasons = result?.reasons ?: listOf()
                    val reclamationImages = result?.photos ?: listOf()
                    // For a draft the state argument is null and so are the document link and
                    // pickup. Both return options are filled and draft is true.
                    Single.just(
                        ReclamationViewModel(
                            draft.number,
                            null,
                            draft.shop,
                            draft.refundType,
                            draft.requisites,
                            draft.reasonComment,
                            draft.applicant,
                            draft.document,
                            draft.products,
                            reasons,
                            reclamationImages.map {
                                Photo(Uri.fromFile(File(it)).toString(), null, null, listOf())
                            },
                            result?.comment ?: "",
                            draft.address,
                            null,
                            null,
                            ReturnOptions(
                                draft = true,
                                stateOption = ReturnOption(
                                    action = Badge.Text(2131953011)
                                ),
                                actionOption = ReturnOption(
                                    action = Badge.Text(2131953003)
                                )
                            )
                        )
                    )
                }
                is ReclamationTabDelegate.ItemActionCallback -> {
                    // Passed items carry no reason comment or document, so both are null here.
                    // Each reason is rebuilt as a ReasonItem from its id and name, with the
                    // remaining fields null or false.
                    val item = input.item
                    Single.just(
                        ReclamationViewModel(
                            item.title,
                            item.state,
                            item.shop,
                            item.refundType,
                            item.requisites,
                            null,
                            item.applicant,
                            null,
                            item.products,
                            item.reasons.map { ReasonItem(it.id, it.name, null, false, false) },
                            item.photos,
                            item.comment,
                            item.address,
                            // No document link in these states
                            when (item.state.ordinal) {
                                // The match is on the enum's declaration position, not on named
                                // constants, so reordering the state enum changes which states
                                // lose the link. Any other ordinal passes item.pdfUrl through, and
                                // that value may itself be null.
                                6, 7, 8, 9 -> null
                                else -> item.pdfUrl
                            },
                            item.pickup,
                            ReturnOptions(
                                draft = false,
                                stateOption = ReturnOption(action = Badge.Text(2131952994)),
                                actionOption =
                                if (item.actions.contains(Reclamation.Action.CANCEL))
                                    ReturnOption(action = Badge.Text(2131952989))
                                else null
                            )
                        )
                    )
                }
                is ReclamationTabDelegate.Existing -> {
                    // OpenReclamation carries a full reclamation but only its id is used, so both
                    // Existing variants are always fetched fresh.
                    val reclamationId = when (input) {
                        is ReclamationTabDelegate.Existing.OpenReclamation -> input.reclamation.id
                        is ReclamationTabDelegate.Existing.OpenReclamationById -> input.id
                    }
                    // doOnSuccess caches the mapped view before the model is built, so the title
                    // step, onPrintClick and onCancelReclamationConfirmed can read it. Unlike
                    // ItemActionCallback, stateOption is null here; the cancel option still
                    // appears only when the actions contain CANCEL.
                    getReclamation.execute(ReclamationDetailsUseCase.ReclamationParams(reclamationId))
                        .map(::asView)
                        .doOnSuccess { reclamation = it }
                        .map { item ->
                            ReclamationViewModel(
                                item.title,
                                item.state,
                                item.shop,
                                item.refundType,
                                item.requisites,
                                null,
                                item.applicant,
                                null,
                                item.products,
                                item.reasons.map { ReasonItem(it.id, it.name, null, false, false) },
                                item.photos,
                                item.comment,
                                item.address,
                                // No document link in these states
                                when (item.state.ordinal) {
                                    // Same ordinal rule as for passed items: ordinals 6 to 9 get
                                    // no document link.
                                    6, 7, 8, 9 -> null
                                    else -> item.pdfUrl
                                },
                                item.pickup,
                                ReturnOptions(
                                    draft = false,
                                    stateOption = null,
                                    actionOption =
                                    if (item.actions.contains(Reclamation.Action.CANCEL))
                                        ReturnOption(action = Badge.Text(2131952989))
                                    else null
                                )
                            )
                        }
                }
            }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe {
                    // Only the indicator depends on the flag; onRetry passes false so the screen
                    // content stays in place while it reloads.
                    if (showLoading)
                        view.showLoading()
                }
                .doAfterSuccess {
                    // Each doAfterSuccess runs after its downstream onSuccess, so after
                    // view.showDetails they run from the last one up. The order is: the title
                    // update, then showRetry, then hideLoading and hideRefresh.
                    view.hideLoading()
                    view.hideRefresh()
                }
                .doAfterSuccess {
                    // Only passed items get the retry control after they are shown.
                    if (inputArgument is ReclamationTabDelegate.ItemActionCallback) {
                        view.showRetry()
                    }
                }
                .doAfterSuccess {
                    if (inputArgument is ReclamationTabDelegate.Existing.OpenReclamationById) {
                        // The cache is already filled here because doOnSuccess upstream ran before
                        // showDetails, so for OpenReclamationById this replaces the null title
                        // with one that includes the fetched number.
                        val current = reclamation ?: throw RuntimeException("Reclamation not initialized!")
                        view.setTitle(Badge.Text(2131953002, current.number))
                    }
                }
                .subscribe(view::showDetails, view::showError)
        )
    }

    /**
     * The job name is a formatted string resource that includes the reclamation number; the same
     * name goes to both the adapter and the view.
     */
    private fun printReclamation(reclamationNumber: String, url: String) {
        val jobName = resourceManager.context.getString(2131952997, reclamationNumber)
        // The adapter receives a RemotePdfDocumentSource for the URL and the factory's schedulers,
        // so the PDF is obtained through that source; this method downloads nothing itself.
        val printAdapter = PdfDocumentAdapter(
            schedulers = printDocumentAdapterFactory.schedulers,
            remotePdfDocumentSource = RemotePdfDocumentSource(
                commonDataSource = printDocumentAdapterFactory.commonDataSource,
                url = url
            ),
            jobName = jobName
        )
        view.printDocument(
            adapter = printAdapter,
            jobName = jobName
        )
    }

    /**
     * Only drafts trigger work: a passed item simply closes the view and Existing input does
     * nothing.
     */
    override fun onActionClick() {
        when (val action = inputArgument) {
            is ReclamationTabDelegate.OpenDraft -> {
                val draft = action.draft
                // A draft without a result uploads an empty list. Each local path is wrapped as a
                // reclamation image.
                val uploadImages = (draft.result?.photos ?: listOf()).map { MediaFile.ReclamationImage(it) }
                addDisposable(
                    disposables,
                    rxSingle {
                        // upload runs inside rxSingle, and its result is turned into an Observable
                        // of UploadState with asObservable, so one click yields a series of
                        // progress updates ending in Success or Error.
                        mediaFileDataSource.upload(uploadImages)
                    }
                        .flatMapObservable { it.asObservable() }
                        .subscribeOn(rxSchedulers.ioScheduler())
                        .observeOn(rxSchedulers.mainThreadScheduler())
                        .subscribe(
                            {
                                // Progress values are forwarded as they arrive; Success starts the
                                // creation request; Error ends the flow with an error message.
                                when (it) {
                                    is UploadState.Progress -> view.onProgress(it.value)
                                    is UploadState.Success -> {
                                        // The server-side paths of the uploaded files replace the
                                        // draft's local paths in the request.
                                        val uploadedPhotos = it.uploadedFiles.map { file -> file.filePath }
                                        // authShop id, applicant, document and refundType are
                                        // mandatory, and requireNotNull throws
                                        // IllegalArgumentException if any of them is missing. That
                                        // throw happens inside this onNext lambda, which RxJava
                                        // routes to the outer error handler,
                                        // showCreateReclamationError. Requisites and address are
                                        // optional and passed as null; missing reasons become an
                                        // empty list and a missing comment becomes an empty
                                        // string.
                                        addDisposable(
                                            disposables,
                                            orderDataSource.createReclamation(
                                                draft.products.map { product -> product.id },
                                                requireNotNull(draft.authShop?.id),
                                                draft.result?.reasons?.map { reason -> reason.id } ?: listOf(),
                                                requireNotNull(
                                                    draft.applicant?.let { applicant ->
                                                        PersonalData(
                                                            applicant.fullName,
                                                            applicant.email,
                                                            applicant.phone
                                                        )
                                                    }
                                                ),
                                                requireNotNull(
                                                    draft.document?.let { document ->
                                                        PassportData(
                                                            document.type,
                                                            document.series,
                                                            document.number,
                                                            document.issuedBy,
                                                            document.issueDate,
                                                            document.registrationAddress,
                                                            document.address
                                                        )
                                                    }
                                                ),
                                                requireNotNull(draft.refundType),
                                                draft.requisites?.let { requisites ->
                                                    PaymentDetails(
                                                        requisites.recipientName,
                                                        requisites.paymentAccount,
                                                        Address(
                                                            requisites.bankRequisites.street,
                                                            requisites.bankRequisites.city,
                                                            requisites.bankRequisites.house
                                                        )
                                                    )
                                                },
                                                uploadedPhotos,
                                                draft.result?.comment ?: "",
                                                draft.address?.let { address ->
                                                    AddressDetails(
                                                        address.address,
                                                        address.details
                                                    )
                                                }
                                            )
                                                .doOnSuccess { created ->
                                                    view.hideUploadProgress()
                                                    // On success the upload progress is hidden and the
                                                    // created reclamation, mapped with asView, is handed
                                                    // to the view.
                                                    view.showCreated(asView(created))
                                                }
                                                .doOnError { error ->
                                                    view.hideUploadProgress()
                                                    // Both outcomes are handled in these side-effect
                                                    // callbacks, which is why the final subscribe below
                                                    // passes empty handlers.
                                                    view.showCreateReclamationError(error)
                                                }
                                                .subscribeOn(rxSchedulers.ioScheduler())
                                                .observeOn(rxSchedulers.mainThreadScheduler())
                                                .subscribe({ }, { })
                                        )
                                    }
                                    is UploadState.Error -> {
                                        // An upload failure reports the error without sending the
                                        // creation request.
                                        view.showCreateReclamationError(it.error)
                                    }
                                }
                            },
                            view::showCreateReclamationError
                        )
                )
            }
            is ReclamationTabDelegate.ItemActionCallback -> view.close()
            is ReclamationTabDelegate.Existing -> Unit
        }
    }

    /**
     * Only a draft closes with a result; items and existing reclamations close the screen plainly.
     */
    override fun onCloseClick() {
        when (inputArgument) {
            is ReclamationTabDelegate.OpenDraft -> view.closeWithResult()
            else -> view.closeScreen()
        }
    }
}
