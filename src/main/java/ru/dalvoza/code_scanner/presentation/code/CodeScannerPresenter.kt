package ru.dalvoza.code_scanner.presentation.code

import android.os.Parcelable

import io.reactivex.Completable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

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

class CodeScannerPresenter(private val rxSchedulers: RxSchedulers,
                           private val getSupportedBarcodeTypes: GetSupportedBarcodeTypes,
                           private val getBarcodeScannerType: GetBarcodeScannerType,
                           private val resolvePermissionOnUi: PermissionResolver,
                           private val resourceManager: CancelClickListener,
                           private val outerPresenter: ScannerPresenter<*>) : BasePresenter<CodeScannerView>() {
    /**
     * Delegated property: each read goes through ScannerProvider.getValue, so the factory is
     * looked up again on every access.
     */
    private val codeScannerRouter: ScannerFragmentFactory by ScannerProvider
    var routedToSettings: Boolean = false
    var isSettled: Boolean = false
    var isViewfinderActive: Boolean = false

    /**
     * Seeded with Unit so the permission request runs as soon as onFirstViewAttach subscribes.
     * Each later emission would request permission again.
     */
    private val permissionRelay: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    /**
     * Starts as false. distinctUntilChanged below means the camera is only started or stopped when
     * this value actually flips.
     */
    private val cameraStateRelay: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    var code: String = ""
    var title: Badge = badgeOf("")
    var codeType: CodeType = CodeType.BARCODE
    init {
        Disposables.empty()
        // The outer presenter reports through this adapter, and most calls are forwarded to
        // viewState unchanged.
        outerPresenter.view = object : ScannerView {

            override fun setInputEnabled(enabled: Boolean) {
                viewState.setInputEnabled(enabled)
            }

            override fun setTorchEnabled(enabled: Boolean) {
                viewState.setTorchEnabled(enabled)
            }

            override fun showError(throwable: Throwable) {
                viewState.showError(throwable)
            }

            override fun close() {
                viewState.close()
            }

            override fun showHint(hint: Badge.Distance) {
                viewState.showHint(hint)
            }

            override fun showDescription(text: Badge.Distance) {
                viewState.showDescription(text)
            }

            override fun activateViewfinder() {
                // Nothing in this class sets this back to false. Once true, settled messages open
                // the result instead of showing inline.
                isViewfinderActive = true
                viewState.activateViewfinder()
            }

            override fun setManualInputAvailable(available: Boolean) {
                viewState.setManualInputAvailable(available)
            }

            override fun setActionVisible(visible: Boolean) {
                viewState.setActionVisible(visible)
            }

            // Stored rather than shown, because openResult passes this title and type to the view
            // later.
            override fun setResultTitle(title: Badge.Distance, codeType: CodeType) {
                this@CodeScannerPresenter.title = title
                this@CodeScannerPresenter.codeType = codeType
            }

            override fun showSubtitle(text: Badge.Distance) {
                viewState.showSubtitle(text)
            }

            override fun showManualInput() {
                viewState.setScannerVisible(false)
                viewState.setManualInputVisible(true)
            }

            override fun setTitle(title: Badge.Distance) {
                viewState.setTitle(title)
            }

            override fun setButtonText(text: Badge.Distance) {
                viewState.setButtonText(text)
            }

            // Wrapped into a Badge so plain strings follow the same routing as the overload below.
            override fun showMessage(message: String) {
                showMessage(badgeOf(message))
            }

            override fun finishWithResult(result: Parcelable) {
                viewState.finishWithResult(result, true)
            }

            override fun setScanningEnabled(enabled: Boolean) {
                viewState.setScanningEnabled(enabled)
            }

            // Before settling, messages show as normal. After settling, they open the result if
            // the viewfinder has been activated, and otherwise appear inline.
            override fun showMessage(message: Badge) {
                if (isSettled) {
                    if (isViewfinderActive) {
                        openResult(code, message)
                    } else {
                        viewState.showInlineMessage(message)
                    }
                } else {
                    viewState.showMessage(message)
                }
            }

        }
    }

    fun openResult(code: String, message: Badge) {
        viewState.hideMessage()
        // Scanning is disabled before the result is shown, so further scans do not arrive while it
        // is visible.
        viewState.setScanningEnabled(false)
        viewState.showResult(code, message, true, title, codeType)
    }

    override fun onDestroy() {
        outerPresenter.disposables.dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Empty.run {
            // Scanning is enabled only after the scanner type has been applied to the view.
            val scannersTypesObservable = getBarcodeScannerType(this).observeOn(rxSchedulers.main())
            val setBarcodeScannerType = scannersTypesObservable.doOnSuccess {
                viewState.setBarcodeScannerType(it)
                viewState.setScanningEnabled(true)
            }.ignoreElement()
            val cameraStateChanges = cameraStateRelay.observeOn(rxSchedulers.main())
                    .distinctUntilChanged()
                    .doOnNext { isCameraActive ->
                        if (isCameraActive) {
                            viewState.startCamera()
                        } else {
                            viewState.stopCamera()
                        }
                    }
                    .ignoreElements()
            // The scanner type and camera streams run only after the permission resolves. If it
            // fails, neither starts.
            val requestCameraPermissionCompletable = permissionRelay.flatMapCompletable {
                resolvePermissionOnUi(PermissionResolver.Request(
                        resourceManager.getFormattedString(R.string.camera_not_available_permission_message),
                        NeverAskStrategy.MessageNeverAskStrategy(resourceManager.getString(R.string.camera_not_available_permission_strategy_message))
                )).andThen(Completable.merge(listOf(
                        setBarcodeScannerType,
                        cameraStateChanges
                ))).onErrorComplete {
                    // Being sent to settings is not an error here. It is recorded and the inner
                    // stream completes. Any other error reaches onError below.
                    if (it is UserRoutedToSettingsForPermissionResolving) {
                        routedToSettings = true
                        true
                    } else {
                        false
                    }
                }
            }
            disposables.add(requestCameraPermissionCompletable.subscribeBy(onError = { err ->
                Logger.d(err)
                viewState.showScannerError()
            }))

            disposables.add(getSupportedBarcodeTypes(this).observeOn(rxSchedulers.main()).subscribe { barcodeTypes ->
                viewState.setSupportedBarcodes(barcodeTypes)
            })

            disposables.add(codeScannerRouter.viewfinder().activations().subscribe { viewState.setScanningEnabled(it) })
            // Started last, after every subscription is in place and its view was wired in init.
            outerPresenter.start()
        }
    }
}
