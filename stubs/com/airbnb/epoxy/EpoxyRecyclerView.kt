// Stand-in for com.airbnb.android:epoxy (AAR built against the real RecyclerView): a RecyclerView that shows an EpoxyController's rows.
package com.airbnb.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class EpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Shows the controller's rows; the controller rebuilds them when its data changes. */
    fun setController(controller: EpoxyController) {
        adapter = controller.adapter
    }
}
