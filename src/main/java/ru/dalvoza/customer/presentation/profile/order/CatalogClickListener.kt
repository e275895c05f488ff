/*
 * Opens the catalog groups tab through the presenter's navigation notificator when clicked,
 * dropping repeat clicks that come too soon.
 */
package ru.dalvoza.customer.presentation.profile.order

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.navigation.openTab

class CatalogClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: OrdersFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SystemClock.elapsedRealtime().let { now ->
            if (now > lastClickTime.element) {
                // Stores the earliest time the next click is accepted: a click at 1000 ms blocks
                // every click up to and including 1500 ms, and 1501 ms goes through.
                lastClickTime.element = now + 500
                (fragment.presenter.navigationNotificator)
                    .openTab("CATALOG_GROUPS")
            }
        }
    }
}
