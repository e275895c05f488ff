package transition

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Hands every transition request to [delegate], so an image keeps the delegate's animation
 * whatever source it comes from.
 */
class DelegatingTransitionFactory(
    private val delegate: TransitionFactory<Drawable>,
) : TransitionFactory<Drawable> {
    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        delegate.build(dataSource, isFirstResource)
}
