package app.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy model whose row is bound through its view binding: the row's view is bound with
 * bindBinding and handed to bind(binding).
 */
abstract class EpoxyModelWithBinding<B : ViewBinding> : EpoxyModel<View>() {

    abstract val bindBinding: (View) -> B

    abstract fun bind(binding: B)

    override fun bind(view: View) {
        bind(bindBinding(view))
    }
}
