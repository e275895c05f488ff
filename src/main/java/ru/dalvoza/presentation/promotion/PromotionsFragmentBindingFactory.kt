/*
 * Builds the promotions screen binding from a fragment's existing view, looking up each required
 * child and failing at once when one is missing. requireView throws if the fragment has no view
 * yet, so this must run after the view is created. The root must be a CoordinatorLayout. The
 * binding keeps the list and separate swipe-refresh layouts for the content and empty states.
 */
package ru.dalvoza.presentation.promotion

import databinding.PromotionsFragmentBinding
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.dalvoza.R
import views.ViewFinder

class PromotionsFragmentBindingFactory : (Fragment) -> PromotionsFragmentBinding {
    override fun invoke(fragment: Fragment): PromotionsFragmentBinding {
        val view = fragment.requireView()
        val promotions = ViewFinder.findChildViewById(view, R.id.rvPromotions) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvPromotions))
        val contentRefresh = ViewFinder.findChildViewById(view, R.id.srlContent) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.srlContent))
        val emptyRefresh = ViewFinder.findChildViewById(view, R.id.srlEmpty) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.srlEmpty))
        // Required by the layout even though the binding does not keep it
        ViewFinder.findChildViewById(view, R.id.tvEmpty) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmpty))
        return PromotionsFragmentBinding(view as CoordinatorLayout, promotions, contentRefresh, emptyRefresh)
    }
}
