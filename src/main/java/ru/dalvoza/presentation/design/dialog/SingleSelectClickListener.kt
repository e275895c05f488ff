/*
 * Handles a radio button click. After the 500 ms guard it marks the delegate busy and selects the
 * holder's item, then 150 ms later reports the click.
 */
package ru.dalvoza.presentation.design.dialog

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class SingleSelectClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: SingleSelectDelegate,
    private val holder: SingleSelectDelegate.SingleSelectViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L

            // The busy flag lives on the delegate, so while one row's 150 ms delay is pending,
            // clicks on every row are dropped.
            if (!adapter.clickInProgress) {
                adapter.clickInProgress = true
                adapter.selectManager.setSelectedItem(holder.item)
                val clickDelay = 150L
                holder.radioButton.postDelayed(SingleSelectDelegate.ClickInProgressReset(adapter, holder), clickDelay)
            }
        }
    }

}
