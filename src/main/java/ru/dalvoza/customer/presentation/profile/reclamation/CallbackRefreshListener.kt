/*
 * Forwards a swipe-to-refresh gesture to the supplied callback; both branches of kind invoke it,
 * so the callback runs on every refresh whatever kind is.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment

class CallbackRefreshListener(private val callback: () -> Unit, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = ReclamationsFragment.Companion
                callback()
            }
            else -> {
                val fragment = PromoCodesFragment.Companion
                callback()
            }
        }
    }
}
