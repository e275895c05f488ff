/*
 * Bundles the router, the scanner fragment that receives results and an optional presenter, with
 * the fragment exposed only as a plain Fragment.
 */
package app.codescanner.presentation

import androidx.fragment.app.Fragment
import app.navigation.RouterRoot
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment

class ScannerDependencies(
        val router: RouterRoot,
        resultReceiver: CodeScannerFragment,
        val presenter: AnalyticsSource?
) {
    val resultReceiver: Fragment = resultReceiver
}
