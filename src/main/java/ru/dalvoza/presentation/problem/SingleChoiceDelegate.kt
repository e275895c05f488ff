/*
 * Builds and binds RecyclerView rows for CancelReason items where a single reason is chosen, with
 * the choice kept as one item in a SelectedItemHolder. SingleChoiceClickListener on each row reads
 * this delegate's selectManager, itemClickListener and clicksLocked. bindItem marks a row selected
 * when its reason equals the held item.
 */
package ru.dalvoza.presentation.problem

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ChoiceItemBinding
import reason.CancelReason
import ru.dalvoza.R
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.SelectedItemHolder
import util.ViewUtils

class SingleChoiceDelegate(context: Context, val selectManager: SelectedItemHolder, val showCheckmark: Boolean, val itemClickListener: (position: Int) -> Unit) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    // Blocks further clicks until the posted reset runs
    var clicksLocked = false

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.choice_item, parent, false)
        val reasonHolder = SingleChoiceViewHolder(view)
        reasonHolder.binding.tvReason.setOnClickListener(
            SingleChoiceClickListener(
                ViewUtils.createTypedRef(reasonHolder.binding.tvReason, "tvReason"),
                this,
                reasonHolder
            )
        )
        // Runs once per created holder and removes all four compound drawables of tvReason, and no
        // later bind restores them.
        if (!showCheckmark) {
            reasonHolder.binding.tvReason.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        return reasonHolder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is CancelReason

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val reason = item as CancelReason
        val viewHolder = holder as SingleChoiceViewHolder
        viewHolder.item = reason
        val binding = viewHolder.binding
        // Only a payloads list holding exactly UPDATE leaves the text alone, and any other
        // payloads rebind the text too.
        if ((payloads.size == 1) && (payloads.contains(DelegationAdapter.Payload.UPDATE))) {
            // The == check uses CancelReason's equals, and a null selectedItem leaves every row
            // unselected.
            binding.tvReason.isSelected = reason == selectManager.selectedItem
        } else {
            binding.tvReason.text = reason.text
            binding.tvReason.isSelected = reason == selectManager.selectedItem
        }
    }

    class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind, and the click listener reads it when the row is tapped.
         */
        lateinit var item: CancelReason
        val binding = ChoiceItemBinding.bind(itemView)

    }
}
