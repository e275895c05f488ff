package clicks

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Makes the shared last-click time that debounced listeners of one view compare against.
 */
object ClickGuardFactory {

    /**
     * A fresh time holder starting at 0, so the view's first click always passes. The view must
     * be present; name is the caller's name for it in the failure message.
     */
    fun createLastClickRef(view: View?, name: String): Ref.LongRef {
        requireNotNull(view) { "$name must not be null" }
        return Ref.LongRef()
    }
}
