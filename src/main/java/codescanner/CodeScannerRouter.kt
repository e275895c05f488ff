package codescanner

import androidx.fragment.app.Fragment

/**
 * Delivers the scanner's result to the fragment that opened it.
 */
interface CodeScannerRouter {
    fun <T> registerResultListener(fragment: Fragment, listener: (T) -> Unit)
}
