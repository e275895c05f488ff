/*
 * On a debounced click, shows the presenter's current recommended items again, without loading
 * anything new.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class RecommendationsRefreshClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Clicks before the deadline held in the shared LongRef are dropped, and each accepted
        // click moves that deadline to now plus 500 ms.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            val presenter = fragment.presenter
            presenter.viewState.showRecommendedItems(presenter.recommendedItems)
        }
    }
}
