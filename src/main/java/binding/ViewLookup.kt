package binding

import android.view.View

/** Finds a view by id among a root view's children, as view bindings do (views.ViewLookup under the name bindings call). */
object ViewLookup {
    fun findChildView(rootView: View, id: Int): View? = views.ViewLookup.findChildViewById(rootView, id)
}
