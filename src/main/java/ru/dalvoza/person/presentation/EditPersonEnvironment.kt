package ru.dalvoza.person.presentation

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView

class EditPersonEnvironment(
    context: Context
) : BaseScannerView(context) {
    /**
     * The phone mask formatter; NumberFormatter keeps applyMask on its companion.
     */
    val phoneFormatter = NumberFormatter
}
