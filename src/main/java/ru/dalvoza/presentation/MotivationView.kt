package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.presentation.base.BaseScannerView

/**
 * View подсистемы мотивации.
 *
 * @param context Android контекст
 */
internal class MotivationView(context: Context) : BaseScannerView(context)
