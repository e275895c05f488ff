/*
 * Handles a click by kind: kind 0 passes the target and the clicked view to m2.w_2.a, other kinds
 * call t with null on the search view.
 */
package viewlisteners

import android.view.View
import androidx.appcompat.widget.SearchView

class SearchViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> m2.w_2.a(target as m2.w_2, v)
            else -> {
                val view = target as SearchView
                view.t(null)
            }
        }
    }
}
