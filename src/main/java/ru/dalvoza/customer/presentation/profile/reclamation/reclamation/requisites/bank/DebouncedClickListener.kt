/*
 * Passes a row click to the adapter's callback with the row's current position. It drops repeats
 * by storing the earliest time at which the next click may pass.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last handled one.
internal class DebouncedClickListener(private val lastClickTime: Ref.LongRef, private val adapter: BankAccountAdapter,
                                      private val holder: BankAccountAdapter.AccountViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            // For example, a click at 1000 stores 1500, so a click at 1400 is dropped and one at
            // 1501 passes.
            lastClickTime.element = now + 500
            adapter.itemClickListener.invoke(holder.adapterPosition)
        }
    }

}
