/*
 * Subclass of BaseScannerView that adds nothing beyond its Context constructor.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

class CodeScannerContainer(
  context: Context,
) : BaseScannerView(context)
