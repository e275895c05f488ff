/*
 * Supplies the date type chooser's display strings, looked up through an Android Context.
 */
package ru.dalvoza.syrinix.choose.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

public class ChooseImportantDateTypeResources(context: Context) : BaseScannerView (context)
