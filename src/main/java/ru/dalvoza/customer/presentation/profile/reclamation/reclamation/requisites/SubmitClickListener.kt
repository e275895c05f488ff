/*
 * Hides the keyboard and submits through the fragment's presenter. A click is accepted only when
 * elapsedRealtime is strictly past the stored deadline, and each accepted click moves that
 * deadline 500 ms ahead. Any listener given the same LongRef shares this deadline.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.hideKeyboard

class SubmitClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AccountRequisitesFragment
) : View.OnClickListener {

    private val clickIntervalMs = 500

    // Clicks arriving before the interval has passed are ignored
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > lastClickTime.element) {
            lastClickTime.element = currentClickTime + clickIntervalMs
            fragment.hideKeyboard()
            fragment.presenter.submit()
        }
    }
}
