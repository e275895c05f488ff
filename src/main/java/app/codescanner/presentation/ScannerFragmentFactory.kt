/*
 * Contract for creating the scanner and QR code fragments and reading their results; it also
 * fulfils CodeScannerRouter by delegation, with createScreen building a QR code fragment and
 * registerResultListener forwarding to attachResultListener.
 */
package app.codescanner.presentation

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.Function1
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment
import ru.dalvoza.presentation.base.TextResource

interface ScannerFragmentFactory : ru.dalvoza.code_scanner.CodeScannerRouter {
    val resultRelay: ResultRelay

    fun createCodeScannerFragment(configuration: ScannerState): CodeScannerFragment

    fun createQrCodeFragment(title: TextResource, code: String, subTitle: TextResource?): QRCodeFragment

    /**
     * Takes the QR image already encoded as Base64 text and a plain-string subtitle, where
     * createQrCodeFragment takes the raw code and a TextResource.
     */
    fun createQrCodeInBase64Fragment(title: TextResource, subTitle: String?, qrCodeInBase64: String): QRCodeFragment

    fun <RESULT_TYPE : Parcelable> readResult(intent: Intent?): RESULT_TYPE?

    fun attachResultListener(fragment: Fragment, listener: Function1<Parcelable, Unit>)

    override fun createScreen(title: TextResource, code: String, subTitle: TextResource?): Fragment =
        createQrCodeFragment(title, code, subTitle)

    /**
     * The listener gets each result cast to the type it expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> registerResultListener(fragment: Fragment, listener: (T) -> Unit) =
        attachResultListener(fragment) { result -> listener(result as T) }
}
