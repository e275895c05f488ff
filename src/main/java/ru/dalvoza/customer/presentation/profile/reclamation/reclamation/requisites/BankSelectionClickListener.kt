/*
 * Opens the bank list through the fragment's presenter. The shared LongRef holds the time after
 * which a click counts: a click at 1000 ms sets it to 1500, so clicks at 1400 and at exactly 1500
 * are dropped.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class BankSelectionClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AccountRequisitesFragment
) : View.OnClickListener {

    private val clickIntervalMs = 500

    // Clicks arriving before the interval has passed are ignored
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > lastClickTime.element) {
            lastClickTime.element = currentClickTime + clickIntervalMs
            fragment.presenter.openBankSelection()
        }
    }
}
