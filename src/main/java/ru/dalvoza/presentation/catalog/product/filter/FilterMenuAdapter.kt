/*
 * Draws each FilterView as a list row and reports taps to the Callback. Row taps report the
 * adapter position. The row's value line shows the names of values whose ids are in
 * selectedSegments. Its clear icon reports those same ids. selectedSegments is a plain field, so
 * it must be set before rows bind, and changing it does not rebind visible rows by itself.
 */
package ru.dalvoza.presentation.catalog.product.filter

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFilterBinding
import ru.dalvoza.R
import viewmapping.FilterView

class FilterMenuAdapter(context: Context,
                        private val callback: Callback
): ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    var selectedSegments: Set<String> = emptySet()

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_filter, parent, false)
        val viewHolder = ViewHolder(itemView)

        // The listener is attached once per view holder rather than per bind. It reads the
        // holder's current position at tap time, so it stays correct when the row is reused for
        // another item.
        itemView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Ignore repeated clicks within 500 ms
                val currentTime = android.os.SystemClock.elapsedRealtime()
                // lastClickTime holds the end of a 500 ms window. A tap at 1000 sets it to 1500,
                // so taps at 1400 or 1500 are dropped and a tap at 1501 passes.
                if (currentTime > lastClickTime) {
                    lastClickTime = currentTime + 500L
                } else {
                    return
                }

                // The position is NO_POSITION while the item is being removed or layout is
                // pending, so no callback is sent then.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    callback.onMenuItemClicked(viewHolder.adapterPosition)
                }
            }
        })

        return viewHolder
    }

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean {
        return item is FilterView
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val filter = item as FilterView
        val vh = holder as ViewHolder
        // A local snapshot keeps the whole bind on one set, even if the field is reassigned
        // meanwhile.
        val selectedSegments = selectedSegments

        vh.binding.tvFilterTitle.text = filter.title

        // Names are collected in the filter's own value order, each followed by ", ".
        var preparedSelectedValues = ""
        filter.values.forEach {
            if (selectedSegments.contains(it.id)) {
                preparedSelectedValues += "${it.name}, "
            }
        }
        val selectedValues = preparedSelectedValues

        if (selectedValues.isNotEmpty()) {
            vh.binding.ivClear.visibility = View.VISIBLE
            // Drops the trailing ", ", so "Red, Blue, " becomes "Red, Blue".
            vh.binding.tvMenuValues.text = selectedValues.take(selectedValues.length - 2)
            vh.binding.tvMenuValues.visibility = View.VISIBLE
        } else {
            vh.binding.ivClear.visibility = View.GONE
            vh.binding.tvMenuValues.visibility = View.GONE
        }

        vh.binding.ivClear.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Ignore repeated clicks within 500 ms
                val currentTime = android.os.SystemClock.elapsedRealtime()
                if (currentTime > lastClickTime) {
                    lastClickTime = currentTime + 500L
                } else {
                    return
                }

                // Reads the adapter field at tap time, not at bind time. It sends only ids that
                // belong to this filter and are currently selected, and the result can be an empty
                // set.
                val selected = filter.values.filter {
                    this@FilterMenuAdapter.selectedSegments.contains(it.id)
                }.map {
                    it.id
                }.toSet()

                callback.onSegmentsSelected(selected)
            }
        })
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val binding: ItemFilterBinding = ItemFilterBinding.bind(view)
    }

    interface Callback {

        fun onMenuItemClicked(position: Int)

        fun onSegmentsSelected(selected: Set<String>)
    }
}
