/*
 * Subclass of BaseScannerView that adds nothing to the base view.
 */
package ru.dalvoza.syrinix.main.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

class ImportantDateListModule(context: Context): BaseScannerView(context) {
}
