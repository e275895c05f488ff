/*
 * Debounced tap that runs the presenter's delivery check again for the current selection. With
 * nothing selected, the tap still starts a new window but does nothing else.
 */
package ru.dalvoza.presentation.delivery

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedConfirmClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: DeliveryAddressFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last handled one are ignored
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500

            fragment.presenter
                .run {
                    selectedAddress
                        ?.let(this::selectAddress)
                }
        }
    }

}
