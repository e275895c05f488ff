// Stand-in for com.airbnb.android:epoxy (AAR built against the real RecyclerView): a controller that builds its rows from one data value.
package com.airbnb.epoxy

abstract class TypedEpoxyController<T> : EpoxyController() {

    private var data: T? = null
    private var hasData = false

    fun setData(data: T) {
        this.data = data
        hasData = true
        requestModelBuild()
    }

    final override fun buildModels() {
        @Suppress("UNCHECKED_CAST")
        if (hasData) buildModels(data as T)
    }

    protected abstract fun buildModels(data: T)
}
