package codescanner

import androidx.fragment.app.Fragment
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment

/**
 * The code scanner's results as the customer app hands them back: what the scanner screen sends
 * under its result key reaches the fragment that registered.
 */
class CustomerCodeScannerRouter : CodeScannerRouter {

    @Suppress("UNCHECKED_CAST")
    override fun <T> registerResultListener(fragment: Fragment, listener: (T) -> Unit) =
        CodeScannerFragment.listenForResult(fragment) { result -> listener(result as T) }
}
