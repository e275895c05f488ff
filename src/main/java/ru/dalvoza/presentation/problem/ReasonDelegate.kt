/*
 * Builds and binds RecyclerView rows for CancelReason items in a multi-select list, with the
 * selection kept in an ItemSelector. Each row's ReasonClickListener reads this delegate's
 * selectManager, itemClickListener and clicksLocked, so one delegate's lock and selection cover
 * all its rows.
 */
package ru.dalvoza.presentation.problem

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ReasonItemBinding
import reason.CancelReason
import ru.dalvoza.R
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ItemSelector
import util.ViewUtils

class ReasonDelegate(context: Context, val selectManager: ItemSelector, val itemClickListener: (position: Int) -> Unit) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    // Blocks further clicks until the posted reset runs
    var clicksLocked = false

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.reason_item, parent, false)
        val reasonHolder = ReasonViewHolder(view)
        // The listener keeps the holder rather than an item, so a click acts on whatever item the
        // latest bindItem stored.
        reasonHolder.binding.tvReason.setOnClickListener(ReasonClickListener(ViewUtils.createTypedRef(reasonHolder.binding.tvReason, "tvReason"), this, reasonHolder))
        return reasonHolder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is CancelReason

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val reason = item as CancelReason
        val viewHolder = holder as ReasonViewHolder
        viewHolder.item = reason
        val binding = viewHolder.binding
        // Only a payloads list holding exactly UPDATE skips the text, and an empty or mixed list
        // rebinds both text and selection.
        if ((payloads.size == 1) && (payloads.contains(DelegationAdapter.Payload.UPDATE))) {
            binding.tvReason.isSelected = selectManager.selectedItems.contains(reason)
        } else {
            binding.tvReason.text = reason.text
            binding.tvReason.isSelected = selectManager.selectedItems.contains(reason)
        }
    }

    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind and read by the click listener.
         */
        lateinit var item: CancelReason
        val binding = ReasonItemBinding.bind(itemView)
    }
}
