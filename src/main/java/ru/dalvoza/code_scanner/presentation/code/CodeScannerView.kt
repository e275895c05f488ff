/*
 * Declares the commands the scanner presenter sends to its screen; the interface-level
 * AddToEndSingle makes each command replace its earlier self in the view state's queue, and the
 * OneExecution methods run once instead.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.Parcelable
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import text.Badge as TextResource

/**
 * The code scanner screen as its presenter drives it: camera scanner, notices, manual code entry
 * and the result sent back to the screen that opened it.
 */
@AddToEndSingle
interface CodeScannerView : MvpView {
    fun setAdditionalButtonVisible(visible: Boolean)
    fun setAdditionalButtonText(text: TextResource)
    fun setProgressVisible(visible: Boolean)
    fun setToolbarVisible(visible: Boolean)
    fun setToolbarTitle(text: TextResource)
    fun setCloseVisible(visible: Boolean)
    fun setCodeInputVisible(visible: Boolean)
    fun setCodeInputHint(text: TextResource)
    fun setScanNextText(text: TextResource)
    fun setHint(hint: TextResource)
    fun setBarcodeTypes(barcodes: List<BarcodeType>)
    fun setScannerType(barcodeScannerType: BarcodeScannerType)
    fun setScannerOverlayVisible(visible: Boolean)
    fun setScanningEnabled(enabled: Boolean)
    fun startScanner()
    fun stopScanner()
    fun hideNotices()
    /**
     * Annotated OneExecution, so a notice shown while no view is attached is shown once to the
     * next view, not kept for every later one.
     */
    @OneExecution
    fun showErrorNotice(errorMessage: TextResource)
    /**
     * No annotation of its own: unlike showErrorNotice, the last error stays queued and is shown
     * again to each view that attaches.
     */
    fun showError(throwable: Throwable)
    fun showContent()
    @OneExecution
    fun showEnterDialog(code: String?, error: TextResource?, forCheckResult: Boolean, title: TextResource, codeType: CodeType)
    @OneExecution
    fun showEnterDialogError(errorMessage: TextResource)
    @OneExecution
    fun cancelEnterDialog()
    @OneExecution
    fun sendResult(result: Parcelable, finish: Boolean)
    @OneExecution
    fun closeScreen()
}
