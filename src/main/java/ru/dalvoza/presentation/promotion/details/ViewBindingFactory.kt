/*
 * Builds the promotion screen's view binding from a fragment's already created view, finding each
 * required child by id in a fixed order. The lookups run inside an inline run block. Before each
 * search, the block stores that view's id in a shared variable, and a missing view exits the block
 * with that id still stored. A complete set returns the binding straight out of invoke. So
 * reaching the code after the block always means a lookup failed, and it ends in an exception
 * naming that view's resource.
 */
package ru.dalvoza.presentation.promotion.details

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.dalvoza.feature_promotion.databinding.FragmentPromotionBinding
import ru.dalvoza.presentation.promotion.design.VelraRioView

/**
 * Used as the factory of the fragment's viewBinding delegate. It holds no state, so one instance
 * can serve any number of calls.
 */
internal class ViewBindingFactory : (Fragment) -> FragmentPromotionBinding {

    override fun invoke(fragment: Fragment): FragmentPromotionBinding {
        // requireView throws IllegalStateException when the fragment has no view yet, so this must
        // run from onViewCreated onward.
        val view = fragment.requireView()

        // Id of the view being looked up; reported when that view is missing
        var id = 2131361935
        // Because run is inline, the return below leaves invoke itself, while return@run only
        // leaves this block and falls through to the throw.
        run {
            val btnSeeAll = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Updating id before each lookup keeps it on the view being searched. If cvPromoCode
            // is missing, the block exits with this id, and the error names its resource.
            id = 2131362021
            val cvPromoCode = ViewBindings.findChildViewById<VelraRioView>(view, id) ?: return@run
            id = 2131362211
            val gDescription = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362220
            val gInShops = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362225
            val gProducts = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362236
            val gTerms = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362507
            val rvPreview = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131362509
            val rvProducts = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131362854
            // Lookups whose result is not stored are still required: a missing view here aborts
            // the binding like any other.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362865
            val tvAuthForPromoCode = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362889
            val tvDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362890
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362895
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362896
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362928
            val tvInShops = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362974
            val tvPromoCodeAction = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362975
            val tvPromoCodeTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362976
            val tvPromotionTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363027
            val tvTerms = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363029
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363094
            val vIndicatorsAnchor = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363113
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363116
            val vPromoCodeActionBackground = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363117
            val vPromoCodeActionBottomDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363118
            val vPromoCodeActionTopDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363119
            val vPromoCodeBottomDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363121
            val vPromoCodeTopDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363139
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131363165
            val vgContent = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131363187
            val vgRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run

            // The arguments are positional, so their order must match the binding's constructor.
            // The cast throws ClassCastException if the fragment's root is not a
            // CoordinatorLayout.
            return FragmentPromotionBinding(
                view as CoordinatorLayout,
                btnSeeAll,
                cvPromoCode,
                gDescription,
                gInShops,
                gProducts,
                gTerms,
                rvPreview,
                rvProducts,
                tvAuthForPromoCode,
                tvDate,
                tvDescription,
                tvInShops,
                tvPromoCodeAction,
                tvPromoCodeTitle,
                tvPromotionTitle,
                tvTerms,
                vIndicatorsAnchor,
                vPromoCodeActionBackground,
                vPromoCodeActionBottomDivider,
                vPromoCodeActionTopDivider,
                vPromoCodeBottomDivider,
                vPromoCodeTopDivider,
                vgContent,
                vgRoot
            )
        }
        // Reached only after a failed lookup; getResourceName turns the stored id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
