package util

import android.view.View
import kotlin.jvm.internal.Ref

object ViewUtils {

    /**
     * A fresh click-time holder for the debounced listener set on [view] (named [name]); it starts
     * at 0, so the first click always passes.
     */
    @JvmStatic
    fun createTypedRef(view: View, name: String): Ref.LongRef = Ref.LongRef()
}
