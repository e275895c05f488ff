package viewfinder

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Finds views in a fragment's view by id.
 */
object FragmentViewFinder {

    /**
     * Throws when the fragment has no view yet or the view has no child with [id].
     */
    fun requireViewById(fragment: Fragment, id: Int): View {
        val root = fragment.requireView()
        return root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
