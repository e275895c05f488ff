package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

/**
 * View подсистемы мотивации.
 *
 * @param context Android контекст
 */
class MotivationView(context: Context) : BaseScannerView(context)
