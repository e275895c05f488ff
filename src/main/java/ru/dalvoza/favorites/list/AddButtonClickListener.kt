/*
 * Throttles clicks on the add button: an accepted click calls fragment.presenter.showLoading() and
 * blocks further clicks for 500 ms through the shared LongRef.
 */
package ru.dalvoza.favorites.list

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

internal class AddButtonClickListener(
    private val lastClickTime: LongRef,
    private val fragment: FavoriteListsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now: Long = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            fragment.presenter.showLoading()
        }
    }
}
