package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Clears the selected segments. Clicks within 500 ms of an accepted one are ignored.
 */
class ClearFiltersClickListener(
    private val ref: Ref.LongRef,
    private val fragment: FiltersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > ref.element) {
            ref.element = now + 500
            // Same steps as a confirmed selection sheet: presenter, row delegate, list, button, reload.
            fragment.applySelectedSegments(emptySet())
            fragment.filterMenuDelegate.selectedSegments = emptySet()
            fragment.adapter.notifyDataSetChanged()
            fragment.updateClearButtonVisibility(false)
            fragment.presenter.getFilters()
        }
    }
}
