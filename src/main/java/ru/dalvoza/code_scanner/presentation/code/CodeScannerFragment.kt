/*
 * Runs a camera barcode scanning screen as a Moxy view: the presenter decides what to show and
 * calls the view methods here, which toggle widgets, drive the Google camera scanner wrapper, show
 * timed notices and open a manual code entry dialog. Scanned codes go from the wrapper's onResult
 * into the presenter. Codes typed in the dialog return through onActivityResult with request code
 * 500 and go to the presenter's handler. Results leave as a fragment result under the
 * configuration's resultKey, or else through a result caller or the target fragment. The scanner
 * wrapper lives per view: onViewCreated binds it, onDestroyView releases it and prepares a fresh
 * lazy one.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import barcodeconfirm.ConfirmBarcodeResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import fragmentresult.deliverResult
import fragmentresult.findResultCaller
import java.util.concurrent.TimeUnit
import moxy.ktx.moxyPresenter
import app.navigation.BackCommand2 as CloseScreen
import navigation.CloseScreenWithResult
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.google.camera.GoogleCameraBarcodeScannerWrapper
import ru.dalvoza.codescanner.verify.ConfirmBarcodeFragment
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeAnimator
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.feature_code_scanner.R
import ru.dalvoza.feature_code_scanner.databinding.FragmentBarcodeScannerBinding
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.setScannerWindowInactive
import ru.dalvoza.presentation.base.extension.tintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import ru.dalvoza.presentation.catalog.product_scanner.CheckProductScannerViewContainer
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import scannerconfig.CheckProductScanHandler
import scannerconfig.CodeScannerConfiguration
import app.codescanner.presentation.ScannerDelegate
import scannerconfig.ScannerViewParams
import scannerdi.CodeScannerComponentHolder
import scannerphoto.ScanPhotoStore
import text.Badge as TextResource

class CodeScannerFragment
    : BaseFragment(2131558466)
        , CodeScannerView
        , BackPressHandler
{
    private val views by viewBinding(FragmentBarcodeScannerBinding::bind)
    // Main-thread handler used only for the delayed error-notice callback; hideNotices and onPause
    // clear every pending message so onErrorNoticeHidden cannot fire after them.
    private val viewFinderHandler = lazy { Handler(Looper.getMainLooper()) }
    // Held as a Lazy so onDestroyView can swap in a new, unevaluated instance; the next view then
    // gets a wrapper bound to its own views.
    private var googleScanner = newGoogleScanner()
    // The lazy body reads the view binding and requireContext, so value must only be read while
    // the fragment has a view; first access also sets the viewfinder border color from a theme
    // attribute.
    private fun newGoogleScanner(): Lazy<GoogleCameraBarcodeScannerWrapper> = lazy {
        val viewFinder = views.vfvViewfinderView
        val context = requireContext()
        val borderColor = TypedValue()
        context.theme.resolveAttribute(2130968884, borderColor, true)
        viewFinder.setBorderColor(borderColor.data)
        GoogleCameraBarcodeScannerWrapper(
            views.vfvViewfinderView,
            views.cvGraphicOverlay,
            views.cvCameraPreview,
            ScanPhotoStore(requireContext())
        )
    }

    // Besides building the presenter, this block fills viewContainer as a side effect, so anything
    // reading viewContainer must first touch presenter.
    private val presenter by moxyPresenter {
        val scanHandler = configuration().mode.handlerFactory.createPresenter()
        val containerFactory = configuration().mode.viewContainerFactory
        // The container exists only when the configuration's mode supplies a view container
        // factory; the product listener is wired only when the handler is a
        // CheckProductScanHandler.
        val container: CheckProductScannerViewContainer?
        if (containerFactory != null) {
            container = containerFactory.create(
                ScannerViewParams(router, this, scanHandler as? CheckProductScanHandler)
            )
            (scanHandler as? CheckProductScanHandler)?.productListener = container.listener
        } else {
            container = null
        }
        viewContainer = container
        CodeScannerComponentHolder.get().presenterFactory().create(scanHandler)
    }
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var successNoticeAnimatorGoogle: NoticeAnimator
    private lateinit var errorNoticeAnimatorGoogle: NoticeAnimator
    private lateinit var errorNoticeViewGoogle: NoticeView
    private var viewContainer: ScannerDelegate<*, *>? = null
    // Assigned in onViewCreated; scanner calls made before then throw. After onDestroyView it
    // still refers to the released wrapper until the next view is created.
    private lateinit var currentScanner: GoogleCameraBarcodeScannerWrapper

    override fun setAdditionalButtonVisible(
        visible: Boolean
    ) {
        views.btnAdditionalButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setProgressVisible(
        visible: Boolean
    ) {
        if (visible) {
            views.gBarcodeProgress.visibility = View.VISIBLE
        } else {
            views.gBarcodeProgress.visibility = View.GONE
        }
    }

    override fun setToolbarVisible(
        visible: Boolean
    ) {
        toolbar().visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCloseVisible(
        visible: Boolean
    ) {
        views.ivClose.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setToolbarTitle(
        text: TextResource
    ) {
        toolbar().title = text.resolve(this)
    }

    override fun stopScanner() {
        currentScanner.stop()
    }

    override fun startScanner() {
        currentScanner.start()
    }

    override fun hideNotices() {
        successNoticeAnimatorGoogle.hide()
        errorNoticeAnimatorGoogle.hide()
        viewFinderHandler.value.removeCallbacksAndMessages(null)
    }

    // With a resultKey, the close is issued first and the result is then set under that key in a
    // Bundle as extra.RESULT. Without one, delivery prefers a result caller and falls back to the
    // target fragment's onActivityResult with RESULT_OK; if neither exists, the result is not
    // delivered.
    override fun sendResult(
        result: Parcelable
        , finish: Boolean
    ) {
        val resultKey = configuration().resultKey
        if (resultKey != null) {
            if (finish) {
                (parentFragmentManager.findFragmentByTag("enter_barcode") as? DialogFragment)
                    ?.dismiss()
                router.execute(CloseScreenWithResult)
            }
            val bundle = Bundle()
            bundle.putParcelable("extra.RESULT", result)
            setFragmentResult(resultKey, bundle)
            return
        }
        // Read before closeScreen runs, so delivery uses the reference taken while the screen was
        // still open.
        val targetFragment = targetFragment
        if (finish) {
            closeScreen()
        }
        val resultIntent = Intent().putExtra("extra.RESULT", result)
        if (findResultCaller() != null) {
            deliverResult(resultIntent)
        } else if (targetFragment != null) {
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
        }
    }

    // Builds ML Kit options from the requested types. Types 1 and 9, for example, give formats
    // [8]: 8 is passed as the first format with no extras. Only type 9 gives an empty list, so the
    // method returns early and the previous options stay. An ordinal above 16 throws.
    override fun setBarcodeTypes(
        barcodes: List<BarcodeType>
    ) {
        val scanner = googleScanner.value
        // ML Kit barcode format flags for the requested types; unsupported types are skipped
        val formats = ArrayList<Int>()
        for (type in barcodes) {
            val format: Int? = when (type.ordinal) {
                0 -> 4096
                1 -> 8
                2 -> 2
                3 -> 4
                4 -> 1
                5 -> 16
                6 -> 64
                7 -> 32
                8 -> 128
                9, 10, 12, 13, 16 -> null
                11 -> 256
                14 -> 512
                15 -> 1024
                else -> throw NoWhenBranchMatchedException()
            }
            if (format != null) {
                formats.add(format)
            }
        }
        if (formats.isEmpty()) return
        // Options are assigned first; then the current scanner is closed and a new frame processor
        // is installed. If cameraSource is null, only the stored options change.
        scanner.barcodeOptions = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(formats.first(), *formats.drop(1).toIntArray())
            .build()
        scanner.barcodeScanner.close()
        scanner.cameraSource?.setFrameProcessor(scanner.createProcessor())
    }

    override fun setCodeInputVisible(
        visible: Boolean
    ) {
        views.etBarcode.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(
        throwable: Throwable
    ) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    // Always reports the back press as not handled by this screen.
    override fun onBackPressed(): Boolean = false

    override fun setScanNextText(
        text: TextResource
    ) {
        views.btnScanNext.text = text.resolve(this)
    }

    // Read from arguments on every call; a missing configuration throws, so presenter creation and
    // sendResult both need it present.
    private fun configuration(): CodeScannerConfiguration =
        requireArguments().getParcelable("configuration")
            ?: throw RuntimeException("Configuration required!")

    override fun setCodeInputHint(
        text: TextResource
    ) {
        views.etBarcode.hint = text.resolve(this)
    }

    private fun toolbar(): Toolbar =
        views
            .root
            .findViewById<View>(
                R.id.toolbar
            )
            as Toolbar

    // Dismisses any open entry dialog before navigating back, so the dialog does not outlive the
    // screen.
    override fun closeScreen() {
        (parentFragmentManager.findFragmentByTag("enter_barcode") as? DialogFragment)
            ?.dismiss()
        router.execute(CloseScreen)
    }

    // An entry dialog that is already open is kept when there is no error. With an error, it is
    // dismissed and recreated so the new dialog shows the error text.
    override fun showEnterDialog(
        code: String?,
        error: TextResource?,
        forCheckResult: Boolean,
        title: TextResource,
        codeType: CodeType
    ) {
        val fragmentManager = parentFragmentManager
        val shownDialog = fragmentManager.findFragmentByTag("enter_barcode") as? DialogFragment
        if (shownDialog != null) {
            if (error == null) return
            shownDialog.dismiss()
        }
        val titleText = title.resolve(this)
        val errorText = error?.resolve(this)
        val enterFragment = EnterCodeFragment()
        val arguments = enterFragment.arguments ?: Bundle()
        arguments.putString("title", titleText)
        arguments.putString("code", code)
        arguments.putString("error", errorText)
        arguments.putString("code_type", codeType.name)
        enterFragment.arguments = arguments
        // check_result is added only when true, so its absence means a normal entry.
        if (forCheckResult) {
            val checkArguments = enterFragment.arguments ?: Bundle()
            checkArguments.putBoolean("check_result", true)
            enterFragment.arguments = checkArguments
        }
        // Request code 500 matches the branch in onActivityResult that reads the typed code back.
        enterFragment.setTargetFragment(this, 500)
        enterFragment.onDismissListener = presenter::onDialogDismissed
        // showNow commits at once, so later lookups by the enter_barcode tag find this dialog.
        enterFragment.showNow(fragmentManager, "enter_barcode")
    }

    override fun setAdditionalButtonText(
        text: TextResource
    ) {
        views.btnAdditionalButton.text = text.resolve(this)
    }

    // Updates only a dialog that is already shown; when none is found, the message is dropped.
    override fun showEnterDialogError(
        errorMessage: TextResource
    ) {
        val enterFragment = parentFragmentManager.findFragmentByTag("enter_barcode") as? EnterCodeFragment
        if (enterFragment != null) {
            val message = errorMessage.resolve(this)
            enterFragment.views.tvError.text = message
            enterFragment.views.tvError.visibility = View.VISIBLE
        }
    }

    override fun setHint(
        hint: TextResource
    ) {
        // A blank text removes the hint background, so an empty hint leaves no visible box.
        val text = hint.resolve(this)
        views.tvHint.text = text
        if (!text.isBlank()) {
            views.tvHint.setBackgroundResource(2131230878)
        } else {
            views.tvHint.background = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when the fragment is recreated from saved state; any entry dialog restored by
        // the fragment manager is dismissed, not kept.
        if (savedInstanceState == null) return
        (parentFragmentManager.findFragmentByTag("enter_barcode") as? DialogFragment)
            ?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int
        , resultCode: Int
        , data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 400) {
            if (resultCode != Activity.RESULT_OK)
                return
            // OK opens this app's system details settings; the control result with ordinal 1
            // closes the screen; any other value, or null, does nothing.
            val result = AlertBottomSheetFragment.parseControlResult(data)
            when {
                result == AlertBottomSheetFragment.ControlResult.OK -> {
                    val context = requireContext()
                    val settingsIntent = Intent()
                    settingsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    settingsIntent.data = Uri.fromParts("package", context.packageName, null)
                    startActivity(settingsIntent)
                }
                result?.ordinal == 1 ->
                    closeScreen()
            }
        } else if (requestCode == 500) {
            if (resultCode != Activity.RESULT_OK)
                return
            // Without a barcode extra the result is ignored; the check-result flag defaults to
            // false.
            val code = data?.getStringExtra("extra.BARCODE")
                ?: return
            val forCheckResult = data?.getBooleanExtra("extra.FOR_CHECK_RESULT", false) ?: false
            // Presenter state is reset before handle is called, so a typed code always starts
            // unconfirmed, with the dialog's check-result flag.
            presenter.currentCode = code
            presenter.isForCheckResult = forCheckResult
            presenter.isCodeConfirmed = false
            presenter.handler.handle(CodeScanInput(code, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the presenter also sets up the optional view container
        presenter
        // Null when the configuration has no view container factory, in which case nothing is
        // attached.
        viewContainer
            ?.attach(this)
        // Confirmation results need no handling on this screen
        val listener: (ConfirmBarcodeResult) -> Unit = { }
        ConfirmBarcodeFragment.result.listen(this, listener)
    }

    // Hides both notices, releases the camera wrapper, then replaces the Lazy so the next
    // onViewCreated builds a wrapper for the new views.
    override fun onDestroyView() {
        super.onDestroyView()
        errorNoticeAnimatorGoogle.hide()
        successNoticeAnimatorGoogle.hide()
        googleScanner
            .value
            .release()
        googleScanner = newGoogleScanner()
    }

    override fun onHiddenChanged(
        hidden: Boolean
    ) {
        super.onHiddenChanged(hidden)
        // While hidden, scanning is off and the scanner window is marked inactive; showing the
        // fragment again reverses both.
        presenter.viewState.setScanningEnabled(!hidden)
        setScannerWindowInactive(activity?.window, hidden)
    }

    override fun onPause() {
        super.onPause()
        viewFinderHandler
            .value
            .removeCallbacksAndMessages(
                null
            )
        // Tells the presenter the screen is inactive and stops the camera; the window is marked
        // inactive here only when not hidden, since onHiddenChanged already handles the hidden
        // case.
        presenter.screenActiveRelay.accept(false)
        currentScanner.stop()
        if (!isHidden) {
            setScannerWindowInactive(activity?.window, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The pending flag is cleared before the request is emitted, so each pending refresh fires
        // once.
        if (presenter.isRefreshPending) {
            presenter.isRefreshPending = false
            presenter.refreshRequests.accept(Unit)
        }
        // Marks the screen active again; the window is restored only when visible, which mirrors
        // onPause.
        presenter.screenActiveRelay.accept(true)
        if (!isHidden) {
            setScannerWindowInactive(activity?.window, false)
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View
        , savedInstanceState: Bundle?
    ) {
        // Set before super.onViewCreated, so scanner calls that follow from it already find
        // currentScanner set and results routed to the presenter.
        currentScanner = googleScanner.value
        googleScanner.value.onResult = presenter::handleCodeScannerResult
        arguments?.getBoolean("manual_viewfinder_restore")
        super.onViewCreated(view, savedInstanceState)
        val parent = views.vgContent.parent as ViewGroup
        viewStateSwitcher = ViewStateSwitcherFactory.create(parent, views.vgContent)
        val toolbar = toolbar()
        toolbar.navigationIcon = tintedDrawable(2131231125, ColorSource.AttrColor(2130968649))
        toolbar.setNavigationOnClickListener {
            closeScreen()
        }

        // Both notices sit in the viewfinder container with a 3 second animation; the error notice
        // takes its background and text colors from theme attributes.
        val successNoticeView = NoticeView.Builder.show(views.vgViewfinderContainer, 0, "")
        successNoticeView.elevation = 1.0f
        successNoticeAnimatorGoogle = NoticeAnimator(successNoticeView, TimeUnit.SECONDS.toMillis(3L))
        val context = requireContext()
        val backgroundValue = TypedValue()
        context.theme.resolveAttribute(2130968646, backgroundValue, true)
        val backgroundColor = backgroundValue.data
        val textContext = requireContext()
        val textValue = TypedValue()
        textContext.theme.resolveAttribute(2130968647, textValue, true)
        errorNoticeViewGoogle = NoticeView.Builder.show(
            views.vgViewfinderContainer,
            0,
            "",
            backgroundColor = backgroundColor,
            textColor = textValue.data
        )
        errorNoticeAnimatorGoogle = NoticeAnimator(errorNoticeViewGoogle, TimeUnit.SECONDS.toMillis(3L))
        views.ivClose.setOnDebouncedClickListener {
            presenter.onCloseClicked()
        }
        // The field cannot take focus and long presses are consumed, so a tap opens the entry
        // dialog through the presenter instead of typing in place.
        views.etBarcode.isFocusable = false
        views.etBarcode.setOnLongClickListener { true }
        views.etBarcode.setOnDebouncedClickListener {
            presenter.onEnterCodeClicked()
        }
        views.btnScanNext.setOnDebouncedClickListener {
            presenter.onScanNextClicked()
        }
        views.btnAdditionalButton.setOnDebouncedClickListener {
            presenter.onAdditionalButtonClicked()
        }
    }

    override fun setScanningEnabled(
        enabled: Boolean
    ) {
        currentScanner.setScanningEnabled(enabled)
    }

    override fun setScannerType(
        barcodeScannerType: BarcodeScannerType
    ) {
        // Swaps only when the Google wrapper is not already current: the old one is stopped,
        // released and deactivated, then the new one is activated and started.
        when (barcodeScannerType) {
            BarcodeScannerType.GOOGLE_ML -> {
                val scanner = googleScanner.value
                if (currentScanner != scanner) {
                    currentScanner.stop()
                    currentScanner.release()
                    currentScanner.setActive(false)
                    currentScanner = scanner
                    scanner.setActive(true)
                    startScanner()
                }
            }
        }
    }

    override fun setScannerOverlayVisible(
        visible: Boolean
    ) {
        views.vgScannerOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The success notice is hidden first so the two notices do not overlap. After 3 seconds,
    // matching the animator's duration, the presenter hears that the error notice is gone unless
    // hideNotices or onPause clears the callback first.
    override fun showErrorNotice(
        errorMessage: TextResource
    ) {
        successNoticeAnimatorGoogle.hide()
        errorNoticeViewGoogle.message = errorMessage.resolve(this)
        errorNoticeAnimatorGoogle.show()
        val delayMillis = TimeUnit.SECONDS.toMillis(3L)
        viewFinderHandler
            .value
            .postDelayed(
                { presenter.onErrorNoticeHidden() },
                delayMillis
            )
    }

    // Cancels rather than dismisses the dialog; nothing happens when no entry dialog is shown.
    override fun cancelEnterDialog() {
        (parentFragmentManager.findFragmentByTag("enter_barcode") as? EnterCodeFragment)
            ?.dialog
            ?.cancel()
    }

    companion object {

        /**
         * Listens on the fixed key short_employee_result, so it receives results from sendResult
         * only when the configuration's resultKey has that value; bundles without extra.RESULT are
         * skipped.
         */
        fun listenForResult(
            fragment: Fragment
            , listener: (Parcelable) -> Unit
        ) {
            fragment.setFragmentResultListener("short_employee_result") { _, bundle ->
                val result = bundle.getParcelable<Parcelable>("extra.RESULT")
                if (result != null) {
                    listener(result)
                }
            }
        }
    }
}
