/*
 * Adapts a shared scanner presenter to this screen's view. The init block installs a ScannerView
 * whose callbacks are passed on to viewState, partly under other method names, and some of those
 * callbacks also store the title, code type and last code. Codes reach the outer presenter through
 * handler, whether they come from the camera through handleCodeScannerResult or are typed in.
 * showMessage routes the outer presenter's messages by isCodeConfirmed and isViewfinderActive, so
 * those flags must be set before the outer presenter answers. On first attach, the camera
 * permission is resolved for each refreshRequests emission before the scanner type is applied and
 * screenActiveRelay starts or stops the camera.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.Bundle
import android.os.Parcelable

import io.reactivex.Completable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxrelay2.BehaviorRelay

import logging.Logger

import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.R
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.permissions.NeverAskStrategy
import ru.dalvoza.domain.permissions.PermissionResolver
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving

import app.codescanner.presentation.ScannerFragmentFactory
import app.codescanner.presentation.ScannerPresenter
import app.codescanner.presentation.ScannerView

import text.Badge
import text.badgeOf

import usecase.GetBarcodeScannerType
import usecase.GetSupportedBarcodeTypes

/**
 * resourceManager supplies only the two permission strings. outerPresenter gets its view in init,
 * and its disposables are disposed in onDestroy.
 */
class CodeScannerPresenter(private val rxSchedulers: RxSchedulers,
                           private val getSupportedBarcodeTypes: GetSupportedBarcodeTypes,
                           private val getBarcodeScannerType: GetBarcodeScannerType,
                           private val resolvePermissionOnUi: PermissionResolver,
                           private val resourceManager: CodeScannerContainer,
                           private val outerPresenter: ScannerPresenter<*>) : BasePresenter<CodeScannerView>() {
    /**
     * Delegated to ScannerProvider, so every read looks the factory up in the feature registry
     * again.
     */
    private val codeScannerRouter: ScannerFragmentFactory by ScannerProvider
    /**
     * Set to true when the permission request ends with the user being sent to the settings;
     * nothing here sets it back to false.
     */
    var isRefreshPending: Boolean = false
    /**
     * True after a camera read. It makes showMessage open the result dialog or the dialog error
     * instead of the error notice.
     */
    var isCodeConfirmed: Boolean = false
    /**
     * Passed to the enter dialog; handleCodeScannerResult sets it to false.
     */
    var isForCheckResult: Boolean = false
    /**
     * Set to true by resetScanner; together with isCodeConfirmed it chooses between openResult and
     * showEnterDialogError.
     */
    var isViewfinderActive: Boolean = false

    /**
     * Starts with one Unit, so the first subscription in onFirstViewAttach asks for the camera
     * permission at once; each further accept asks again.
     */
    val refreshRequests: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)
    /**
     * Starts as false. Because of distinctUntilChanged below, accepting the same value twice
     * starts or stops the camera only once.
     */
    val screenActiveRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Last code from the camera, the handler or closeWithResult; empty means none, and the enter
     * dialog then opens without a prefilled code.
     */
    var currentCode: String = ""
    /**
     * title and codeType are filled from showCode and setInputHint and passed to every enter
     * dialog.
     */
    var title: Badge = badgeOf("")
    var codeType: CodeType = CodeType.BARCODE
    init {
        Disposables.empty()
        outerPresenter.view = object : ScannerView {

            override fun setTorchVisible(visible: Boolean) {
                viewState.setToolbarVisible(visible)
            }

            override fun setTorchEnabled(enabled: Boolean) {
                viewState.setCloseVisible(enabled)
            }

            override fun showError(cause: Throwable) {
                viewState.showError(cause)
            }

            override fun closeWithResult(code: String) {
                currentCode = code
                viewState.sendResult(Bundle().apply { putString("extra.BARCODE", code) }, true)
            }

            override fun showSuccess(distance: Badge.Distance) {
                viewState.setHint(distance)
            }

            override fun showRejected(distance: Badge.Distance) {
                viewState.setCodeInputHint(distance)
            }

            override fun resetScanner() {
                isViewfinderActive = true
                viewState.showContent()
            }

            override fun setBusy(busy: Boolean) {
                viewState.setProgressVisible(busy)
            }

            override fun setMessageVisible(visible: Boolean) {
                viewState.setAdditionalButtonVisible(visible)
            }

            override fun showCode(distance: Badge.Distance, codeType: CodeType) {
                this@CodeScannerPresenter.title = distance
                this@CodeScannerPresenter.codeType = codeType
            }

            override fun showMatch(distance: Badge.Distance) {
                viewState.setScanNextText(distance)
            }

            override fun hideLoading() {
                viewState.setScannerOverlayVisible(false)
                viewState.setCodeInputVisible(true)
            }

            override fun showDistance(distance: Badge.Distance) {
                viewState.setToolbarTitle(distance)
            }

            override fun hideDistance(distance: Badge.Distance) {
                viewState.setAdditionalButtonText(distance)
            }

            // Wraps plain text in a badge and routes it the same way as showMessage.
            override fun showText(text: String) {
                showMessage(badgeOf(text))
            }

            override fun returnResult(result: Parcelable) {
                viewState.sendResult(result, true)
            }

            override fun setScanningEnabled(enabled: Boolean) {
                viewState.setScanningEnabled(enabled)
            }

            // Example: after a camera read (isCodeConfirmed true) and a resetScanner call
            // (isViewfinderActive true), a badge opens the enter dialog with currentCode and the
            // badge. If the viewfinder is not marked active, it becomes a dialog error. Before any
            // camera read, it is an error notice.
            override fun showMessage(badge: Badge) {
                if (isCodeConfirmed) {
                    if (isViewfinderActive) {
                        openResult(currentCode, badge)
                    } else {
                        viewState.showEnterDialogError(badge)
                    }
                } else {
                    viewState.showErrorNotice(badge)
                }
            }

            // While a check runs, the overlay covers the viewfinder.
            override fun setAutoFocusEnabled(enabled: Boolean) {
                viewState.setScannerOverlayVisible(enabled)
            }

            override fun clearMessage() {
                viewState.hideNotices()
            }

            override fun setTitle(title: Badge) {
                viewState.setToolbarTitle(title)
            }

            override fun setMessage(message: Badge) {
                viewState.setHint(message)
            }

            override fun setDescription(description: Badge) {
                viewState.setScanNextText(description)
            }

            override fun setInputHint(hint: Badge, codeType: CodeType) {
                this@CodeScannerPresenter.codeType = codeType
                viewState.setCodeInputHint(hint)
            }

            override fun showErrorText(text: Badge) {
                showMessage(text)
            }

            override fun showHint(hint: Badge) {
                viewState.setHint(hint)
            }

        }
    }

    /**
     * Every code, read by the camera or typed in, goes to the scan handler of the screen's mode.
     */
    val handler = CodeScanHandler { input ->
        currentCode = input.code
        // The code is stored before bind, so any callback the outer presenter fires during bind
        // already sees it.
        outerPresenter.bind(CodeSource(input.code, input.codeProvider))
    }

    /**
     * A code read by the camera counts as confirmed; scanning pauses until the handler answers.
     */
    fun handleCodeScannerResult(code: String) {
        // The flags are set and scanning is turned off before handle, because the answer can
        // arrive through showMessage during that call and reads isCodeConfirmed.
        currentCode = code
        isForCheckResult = false
        isCodeConfirmed = true
        viewState.setScanningEnabled(false)
        handler.handle(CodeScanInput(code, null))
    }

    fun onDialogDismissed() {
        viewState.setScanningEnabled(true)
    }

    fun onCloseClicked() {
        viewState.closeScreen()
    }

    fun onEnterCodeClicked() {
        viewState.setScanningEnabled(false)
        // An empty code becomes null so the dialog opens blank.
        viewState.showEnterDialog(currentCode.ifEmpty { null }, null, isForCheckResult, title, codeType)
    }

    fun onScanNextClicked() {
        // Clearing the code makes the next enter dialog open empty.
        currentCode = ""
        viewState.hideNotices()
        viewState.setScanningEnabled(true)
    }

    fun onAdditionalButtonClicked() {
        outerPresenter.onAdditionalButtonClicked()
    }

    /**
     * Once the error notice is gone, the camera reads codes again.
     */
    fun onErrorNoticeHidden() {
        viewState.setScanningEnabled(true)
    }

    /**
     * Opens the enter dialog in result mode, prefilled with the code and message. Notices are
     * hidden and scanning is stopped before it appears.
     */
    fun openResult(code: String, message: Badge) {
        viewState.hideNotices()
        viewState.setScanningEnabled(false)
        viewState.showEnterDialog(code, message, true, title, codeType)
    }

    override fun onDestroy() {
        // Ends the outer presenter's subscriptions before the base class teardown runs.
        outerPresenter.disposables.dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Empty is the argument to both use cases, passed as this inside run.
        Empty.run {
            // The scanner type arrives once, and scanning is enabled only after it has been set.
            val scannersTypesObservable = getBarcodeScannerType(this).observeOn(rxSchedulers.main())
            val setBarcodeScannerType = scannersTypesObservable.doOnSuccess {
                viewState.setScannerType(it)
                viewState.setScanningEnabled(true)
            }.ignoreElement()
            // Example: the relay first replays false, so stopScanner runs; accept(true) then calls
            // startScanner, and a second true is dropped.
            val cameraStateChanges = screenActiveRelay.observeOn(rxSchedulers.main())
                    .distinctUntilChanged()
                    .doOnNext { isCameraActive ->
                        if (isCameraActive) {
                            viewState.startScanner()
                        } else {
                            viewState.stopScanner()
                        }
                    }
                    .ignoreElements()
            // flatMapCompletable runs one permission chain per refresh request. The scanner type
            // and camera state are wired up only after the permission resolves. Because the
            // relay-backed camera stream never completes, each chain stays alive until it is
            // disposed.
            val requestCameraPermissionCompletable = refreshRequests.flatMapCompletable {
                resolvePermissionOnUi(PermissionResolver.Request(
                        resourceManager.getString(R.string.camera_not_available_permission_message),
                        NeverAskStrategy.MessageNeverAskStrategy(resourceManager.getString(R.string.camera_not_available_permission_strategy_message))
                )).andThen(Completable.merge(listOf(
                        setBarcodeScannerType,
                        cameraStateChanges
                ))).onErrorComplete {
                    // Being routed to settings completes the chain quietly and is recorded in
                    // isRefreshPending. Any other error reaches onError below and ends the whole
                    // subscription, after which later refreshRequests have no effect.
                    if (it is UserRoutedToSettingsForPermissionResolving) {
                        isRefreshPending = true
                        true
                    } else {
                        false
                    }
                }
            }
            disposables.add(requestCameraPermissionCompletable.subscribeBy(onError = { err ->
                Logger.d(err)
                viewState.showError(err)
            }))

            disposables.add(getSupportedBarcodeTypes(this).observeOn(rxSchedulers.main()).subscribe { barcodeTypes ->
                viewState.setBarcodeTypes(barcodeTypes)
            })

            // Each result from the scanner fragment factory switches scanning on or off directly.
            disposables.add(codeScannerRouter.resultRelay.observeResults().subscribe { viewState.setScanningEnabled(it) })
            // Called last, once every subscription above is in place.
            outerPresenter.setUpView()
        }
    }
}
