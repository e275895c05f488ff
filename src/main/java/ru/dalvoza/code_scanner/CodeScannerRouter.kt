package ru.dalvoza.code_scanner

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.TextResource

/**
 * Opens the screens of the code scanner feature.
 */
interface CodeScannerRouter : codescanner.CodeScannerRouter {
    /**
     * The screen that shows [code] as a QR code under [title].
     */
    fun createScreen(title: TextResource, code: String, subTitle: TextResource?): Fragment
}
