// Stand-in for com.airbnb.android:epoxy (AAR built against the real RecyclerView): rebuilds its models and shows them through a RecyclerView adapter.
package com.airbnb.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class EpoxyController {

    private var models: List<EpoxyModel<*>> = emptyList()
    private var building: MutableList<EpoxyModel<*>>? = null

    protected abstract fun buildModels()

    internal fun add(model: EpoxyModel<*>) {
        val list = checkNotNull(building) { "Models can only be added inside buildModels" }
        list.add(model)
    }

    /** Runs buildModels at once and shows the new rows. */
    fun requestModelBuild() {
        val list = mutableListOf<EpoxyModel<*>>()
        building = list
        try {
            buildModels()
        } finally {
            building = null
        }
        models = list
        adapter.notifyDataSetChanged()
    }

    class ModelViewHolder(view: View) : RecyclerView.ViewHolder(view)

    val adapter: RecyclerView.Adapter<ModelViewHolder> = object : RecyclerView.Adapter<ModelViewHolder>() {

        override fun getItemCount(): Int = models.size

        override fun getItemViewType(position: Int): Int = models[position].layoutRes()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
            val model = models.first { it.layoutRes() == viewType }
            return ModelViewHolder(model.buildView(parent))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
            (models[position] as EpoxyModel<Any>).bind(holder.itemView)
        }
    }
}
