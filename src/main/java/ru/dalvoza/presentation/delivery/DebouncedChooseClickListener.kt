/*
 * Debounced tap that asks the fragment's presenter to open the address chooser, then sends the
 * presenter's four detail texts back to the view.
 */
package ru.dalvoza.presentation.delivery

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedChooseClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: DeliveryAddressFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last handled one are ignored
        if (now > lastClickTime.element) {
            // Stores when the window ends, not when the click happened. A handled click at 10000
            // ms stores 10500, so a click at 10500 is ignored and one at 10501 runs.
            lastClickTime.element = now + 500

            fragment.presenter
                .run {
                    openAddressChooser()
                    viewState.showAddressFields(
                        street,
                        building,
                        apartment,
                        comment
                    )
                }
        }
    }

}
