package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Hands every transition request to the wrapped factory, so one cross-fade setup can be shared by
 * the image lists.
 */
class TransitionFactoryWrapper(
    private val factory: TransitionFactory<Drawable>,
) : TransitionFactory<Drawable> {

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        factory.build(dataSource, isFirstResource)
}
