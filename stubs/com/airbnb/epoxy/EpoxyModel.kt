// Stand-in for com.airbnb.android:epoxy (AAR built against the real RecyclerView): one list row, its layout and how it binds.
package com.airbnb.epoxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class EpoxyModel<T : Any> {

    var id: Long = 0L
        private set

    fun id(id: Long): EpoxyModel<T> = apply { this.id = id }

    fun id(id: Number): EpoxyModel<T> = id(id.toLong())

    fun id(id: CharSequence?): EpoxyModel<T> = id(hash64(id?.toString().orEmpty()))

    /** The layout the row is inflated from; it also serves as the row's view type. */
    protected abstract fun getDefaultLayout(): Int

    internal fun layoutRes(): Int = getDefaultLayout()

    open fun buildView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(getDefaultLayout(), parent, false)

    open fun bind(view: T) {}

    fun addTo(controller: EpoxyController) {
        controller.add(this)
    }

    private fun hash64(value: String): Long {
        // FNV-1a over the characters, so equal strings give equal ids.
        var hash = -0x340d631b7bdddcdbL
        for (c in value) {
            hash = hash xor c.code.toLong()
            hash *= 0x100000001b3L
        }
        return hash
    }
}
