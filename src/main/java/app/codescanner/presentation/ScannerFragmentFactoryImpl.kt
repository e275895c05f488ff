/*
 * Builds scanner and QR code fragments by adding values to their arguments, owns one ResultRelay
 * per factory, reads results from the "extra.RESULT" extra and leaves listener registration to
 * CodeScannerFragment.
 */
package app.codescanner.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.Function1
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment
import ru.dalvoza.presentation.base.TextResource

class ScannerFragmentFactoryImpl : ScannerFragmentFactory {
    override val resultRelay: ResultRelay = ResultRelay()

    override fun createCodeScannerFragment(configuration: ScannerState): CodeScannerFragment {
        return CodeScannerFragment().also {
            // Adds to any arguments the fragment already has instead of replacing them; the same
            // pattern recurs below.
            val arguments = (it.arguments ?: Bundle()).apply {
                putParcelable("configuration", configuration)
            }
            it.arguments = arguments
        }
    }

    override fun createQrCodeFragment(title: TextResource, code: String, subTitle: TextResource?): QRCodeFragment {
        // The TextResource subtitle goes in the third slot with the string slot null; the raw code
        // is then stored under "qr_code".
        return QRCodeFragment.newInstance(title, null, subTitle).also {
            val arguments = (it.arguments ?: Bundle()).apply {
                putString("qr_code", code)
            }
            it.arguments = arguments
        }
    }

    override fun createQrCodeInBase64Fragment(title: TextResource, subTitle: String?, qrCodeInBase64: String): QRCodeFragment {
        // Reverse of createQrCodeFragment: the plain-string subtitle takes the second slot and the
        // third is null.
        return QRCodeFragment.newInstance(title, subTitle, null)
                .also {
                    val arguments = (it.arguments ?: Bundle()).apply {
                        putString("qr_code_in_base_64", qrCodeInBase64)
                    }
                    it.arguments = arguments
                }
    }

    /**
     * A null intent or an intent without that extra gives null.
     */
    override fun <RESULT_TYPE : Parcelable> readResult(intent: Intent?): RESULT_TYPE? = intent?.getParcelableExtra("extra.RESULT")

    override fun attachResultListener(fragment: Fragment, listener: Function1<Parcelable, Unit>) {
        CodeScannerFragment.listenForResult(fragment, listener)
    }
}
