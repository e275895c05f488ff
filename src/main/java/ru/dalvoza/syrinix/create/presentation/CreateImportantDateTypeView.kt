/*
 * Declares an Android view that adds nothing to BaseScannerView.
 */
package ru.dalvoza.syrinix.create.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

internal class CreateImportantDateTypeView(context: Context) : BaseScannerView(context) {

}
