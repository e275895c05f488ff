package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import app.navigation.BackCommand2
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.findRouter

/**
 * Sends the selected segments back to the catalog as FiltersResult.Applied and closes the filter
 * screen. Clicks within 500 ms of an accepted one are ignored.
 */
class SendFilterSelectionClickListener(
    private val ref: Ref.LongRef,
    private val fragment: FiltersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > ref.element) {
            ref.element = now + 500
            FiltersFragment.RESULT.sendResult(fragment, FiltersResult.Applied(fragment.selectedSegments.toList()))
            fragment.findRouter().execute(BackCommand2)
        }
    }
}
