/*
 * Builds the shops screen binding by hand from a fragment whose view already exists. Each child is
 * found by id under that root view. Only some of them are passed into ShopsFragmentBinding; the
 * rest are looked up only to check that they are present. The toolbar gets its own nested binding.
 * The root view is cast to CoordinatorLayout, so the layout's root must be that type.
 */
package ru.dalvoza.shops

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.dalvoza.presentation.map.ClusteredMarkersMapView
import ru.dalvoza.presentation.shops.list.ShopListView
import ru.pridano.design.compose.TabbedTopBarView
import shopsbinding.ShopsFragmentBinding
import toolbarbinding.ToolbarBinding

class ShopsFragmentBindingFactory : (Fragment) -> ShopsFragmentBinding {
    override fun invoke(fragment: Fragment): ShopsFragmentBinding {
        // requireView throws while the fragment has no view, so call this only after the view is
        // created and before it is destroyed.
        val rootView = fragment.requireView()

        // Views are looked up in layout order; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // The toolbar view is wrapped in its own ToolbarBinding instead of being stored as a plain
        // view.
        val toolbar = ToolbarBinding.bind(requireChild<View>(R.id.toolbar))
        val buttonAll = requireChild<CheckBox>(R.id.button_all)
        val list = requireChild<ShopListView>(R.id.list)
        val map = requireChild<ClusteredMarkersMapView>(R.id.map)
        val search = requireChild<ShopsSearchView>(R.id.search)
        val switchLocationView = requireChild<TabbedTopBarView>(R.id.switch_location_view)
        val zoomIn = requireChild<FloatingActionButton>(R.id.zoom_in)
        val zoomOut = requireChild<FloatingActionButton>(R.id.zoom_out)
        val location = requireChild<FloatingActionButton>(R.id.location)
        val zoomContainer = requireChild<FloatingActionButton>(R.id.zoom_container)
        val bottomLabel = requireChild<Group>(R.id.bottom_label)
        // The progress bar, the empty text and the three containers below are only checked for
        // presence; their results are discarded.
        requireChild<ProgressBar>(R.id.progress)
        requireChild<TextView>(R.id.empty_text)
        val listDimmer = requireChild<TextView>(R.id.listDimmer)
        val fragmentContainerView = requireChild<FrameLayout>(R.id.fragmentContainerView)
        requireChild<FrameLayout>(R.id.list_container)
        requireChild<ConstraintLayout>(R.id.content)
        requireChild<FrameLayout>(R.id.map_container)
        // The argument order must match the ShopsFragmentBinding constructor. The root cast throws
        // ClassCastException if the layout's root is not a CoordinatorLayout.
        return ShopsFragmentBinding(
            rootView as CoordinatorLayout,
            toolbar,
            buttonAll,
            list,
            map,
            search,
            switchLocationView,
            zoomIn,
            zoomOut,
            location,
            zoomContainer,
            bottomLabel,
            listDimmer,
            fragmentContainerView
        )
    }
}
