package ru.dalvoza.person.presentation

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView

class EditPersonEnvironment(
    context: Context
) : BaseScannerView(context) {
    /**
     * Each environment instance gets its own formatter, created along with the view.
     */
    val phoneFormatter = NumberFormatter()
}
