/*
 * Renders Region items as list rows in a delegation-based list. isForItem claims Region items.
 * createViewHolder inflates region_item with a debounced click listener, and onBindViewHolder
 * fills in the name and toggles two markers. The two code fields are plain mutable state read on
 * each bind, so after changing one, affected rows redraw only when refreshItemById is called for
 * them.
 */
package ru.dalvoza.region.select

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.RegionItemBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.DelegationAdapter

/**
 * Delegate that binds Region rows; itemClickListener receives the adapter position of a tapped
 * row.
 */
class RegionAdapter(
    context: Context,
    val itemClickListener: (Int) -> Unit
) : ListDelegate() {
    /**
     * Compared with Region.identifier on bind; the matching row shows ivCheck.
     */
    var selectedRegionCode: String? = null
    /**
     * Rows whose identifier equals this show tvYourCity.
     */
    var currentRegionCode: String? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is Region
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<*>) {
        val geoArea = item as Region
        val regionViewHolder = holder as RegionViewHolder

        regionViewHolder.binding.tvName.text = geoArea.displayName
        // Both markers are set on every bind, GONE included, because a recycled holder keeps the
        // visibility of the row it showed before.
        regionViewHolder.binding.ivCheck.visibility =
            if (geoArea.identifier == selectedRegionCode) View.VISIBLE else View.GONE
        regionViewHolder.binding.tvYourCity.visibility =
            if (geoArea.identifier == currentRegionCode) View.VISIBLE else View.GONE
    }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.region_item, parent, false)
        val viewHolder = RegionViewHolder(view)
        // Each holder gets its own LongRef, so the 500 ms window applies per row, not across the
        // whole list.
        val lastClickTime = Ref.LongRef()
        view.setOnClickListener(ItemClickDebouncer(lastClickTime, viewHolder, this))
        return viewHolder
    }

    class RegionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: RegionItemBinding

        init {
            binding = RegionItemBinding.bind(itemView)
        }
    }

    companion object {
        /**
         * Redraws the first Region whose identifier equals regionId; a null id or no match
         * notifies nothing.
         */
        fun refreshItemById(regionId: String?, adapter: DelegationAdapter) {
            if (regionId == null) return

            // -1 marks not found. Example: items [x, Region "a", Region "b"] with regionId "b"
            // stops at i = 2 and refreshes position 2.
            var position = -1
            for (i in adapter.items.indices) {
                val item = adapter.items[i]
                if (item is Region && item.identifier == regionId) {
                    position = i
                    break
                }
            }

            if (position == -1) return

            adapter.notifyItemChanged(position)
        }
    }
}
