package ru.dalvoza.syrinix.main.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

/**
 * Adds nothing to BaseScannerView. It only needs an Android Context.
 */
class SyriNixListModule(context: Context): BaseScannerView(context) {
}
