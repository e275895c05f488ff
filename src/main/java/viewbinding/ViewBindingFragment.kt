package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The fragment's view binding, made by [bind] from the fragment's view on first read and again
 * after the view is recreated.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T): ReadOnlyProperty<Any?, T> =
    ViewBindingFactory.viewBinding(this) { fragment -> bind(fragment.requireView()) }

/**
 * The same, through the binding class's generated static bind(View).
 */
inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Any?, T> {
    val bindMethod = T::class.java.getMethod("bind", View::class.java)
    return viewBindingFragment { view -> bindMethod.invoke(null, view) as T }
}
