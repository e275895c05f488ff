/*
 * Display contract that ScannerPresenter drives: toggles for torch, focus, busy state and
 * scanning, per-code feedback keyed by Badge.Distance, badge-based texts and errors, and ways to
 * hand a result back to the opener.
 */
package app.codescanner.presentation

import android.os.Parcelable
import text.Badge
import text.Badge.Distance
import ru.dalvoza.code_scanner.CodeType

interface ScannerView {
    fun setTorchVisible(visible: Boolean)

    fun setTorchEnabled(enabled: Boolean)

    fun setBusy(busy: Boolean)

    fun setAutoFocusEnabled(enabled: Boolean)

    fun setMessageVisible(visible: Boolean)

    fun resetScanner()

    /**
     * Unlike the other Distance methods, this one also receives the CodeType.
     */
    fun showCode(distance: Distance, codeType: CodeType)

    fun showSuccess(distance: Distance)

    fun showRejected(distance: Distance)

    fun showMatch(distance: Distance)

    fun showDistance(distance: Distance)

    fun hideDistance(distance: Distance)

    fun showMessage(badge: Badge)

    fun showText(text: String)

    fun showError(cause: Throwable)

    fun clearMessage()

    /**
     * Takes any Parcelable, whereas closeWithResult hands back only a code string.
     */
    fun returnResult(result: Parcelable)

    fun hideLoading()

    fun setScanningEnabled(enabled: Boolean)

    fun setTitle(title: Badge)

    fun setMessage(message: Badge)

    fun setDescription(description: Badge)

    fun setInputHint(hint: Badge, codeType: CodeType)

    fun showErrorText(text: Badge)

    fun showHint(hint: Badge)

    /**
     * Closes the scanner and hands the entered code back to the opener.
     */
    fun closeWithResult(code: String)
}
