/*
 * Click listener that opens a dialog with the order shop's phone and address, limited by a click
 * time shared through a Ref.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(private val lastClickTime: Ref.LongRef, private val fragment: OrderDetailsFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		val clickTime = SystemClock.elapsedRealtime()
		if (clickTime > lastClickTime.element) {
			// The next click is accepted only after 500 ms: a click at 1000 rejects every click up
			// to and including 1500.
			lastClickTime.element = (clickTime + 500L)
			val presenter = fragment.getPresenter()
			presenter
				.orderDetails
				.shop
				?.run {
					presenter.getView().showDialog(
						phone, address
					)
				}
		}
	}
}
