/*
 * Forwards a menu click to callBack only if 800 ms have passed since the last accepted click.
 */
package ru.dalvoza.presentation.base

import android.os.SystemClock
import android.view.MenuItem

class DebouncedMenuItemHandler(val callBack: MenuItemClickListener) {
	val debounceIntervalMs = 800L
	/**
	 * Starts at creation time, so a click within 800 ms of construction is ignored too.
	 */
	var lastClickTime = SystemClock.elapsedRealtime()

	fun onMenuItemSelected(item: MenuItem): Boolean {
		val now = SystemClock.elapsedRealtime()
		val diff = now - lastClickTime
		return if (diff < debounceIntervalMs) {
			// игнорировать второй клик
			true
		} else {
			lastClickTime = now
			callBack.onMenuItemClick(item)
		}
	}
}
