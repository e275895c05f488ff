/*
 * Builds a ChangeFavoriteListBinding from a fragment's root view by looking up four child views by
 * ID. If any lookup finds nothing, an exception naming the missing resource is thrown, so the
 * binding is either complete or never built.
 */
package ru.dalvoza.favorites.list.change

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.ChangeFavoriteListBinding
import ru.dalvoza.design.InputFieldView
import viewsupport.ViewFinder

internal class ChangeFavoriteListBindingFactory : (Fragment) -> ChangeFavoriteListBinding {
    override fun invoke(fragment: Fragment): ChangeFavoriteListBinding {
        // requireView throws IllegalStateException when the fragment has no view, so call this
        // only once the fragment's view exists.
        val rootView = fragment.requireView()
        // A null lookup goes to missingView. A view of the wrong type fails the nullable cast with
        // ClassCastException instead.
        val viewNameInput = ViewFinder.findChild(rootView, R.id.viewNameInput) as InputFieldView? ?: return missingView(rootView, R.id.viewNameInput)
        val recyclerView = ViewFinder.findChild(rootView, R.id.recyclerView) as RecyclerView? ?: return missingView(rootView, R.id.recyclerView)
        val titleText = ViewFinder.findChild(rootView, R.id.titleText) as TextView? ?: return missingView(rootView, R.id.titleText)
        val contentLayout = ViewFinder.findChild(rootView, R.id.contentLayout) as ConstraintLayout? ?: return missingView(rootView, R.id.contentLayout)
        // The root is cast to CoordinatorLayout, so a layout whose root is another type fails
        // here.
        return ChangeFavoriteListBinding(
            root = rootView as CoordinatorLayout,
            viewNameInput = viewNameInput,
            recyclerView = recyclerView,
            titleText = titleText,
            contentLayout = contentLayout
        )
    }

    /**
     * Returns Nothing, so it can sit on the right of each elvis operator. getResourceName turns
     * the numeric ID into a readable name for the message.
     */
    private fun missingView(rootView: View, id: Int): Nothing {
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
