package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Binds a fragment's views on first read after its view exists, and binds again once the view has
 * been recreated.
 */
object ViewBindingFactory {

    fun <T : ViewBinding> viewBinding(
        fragment: Fragment,
        bind: (Fragment) -> T,
    ): ReadOnlyProperty<Any?, T> {
        var boundView: View? = null
        var binding: T? = null
        return ReadOnlyProperty { _, _ ->
            val view = fragment.requireView()
            val current = binding
            if (current != null && boundView === view) {
                current
            } else {
                bind(fragment).also {
                    binding = it
                    boundView = view
                }
            }
        }
    }
}
