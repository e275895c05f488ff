package epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy row bound through a view binding: the subclass names the layout, how to bind the
 * inflated view, and what to set on the binding.
 */
abstract class KotlinEpoxyHolder<B : ViewBinding> : EpoxyModel<View>() {

    abstract val layout: Int

    abstract val bindBinding: (View) -> B

    abstract fun B.bind()

    override fun getDefaultLayout(): Int = layout

    override fun bind(view: View) {
        bindBinding(view).bind()
    }
}
