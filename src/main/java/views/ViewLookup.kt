package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id among the children of a root view, as view bindings do.
 */
object ViewLookup {
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
