/*
 * Renders AlertItem rows in the dialog's list and turns row clicks into selection changes on the
 * shared ItemSelector. createViewHolder attaches an ActionEvent listener to each row, and
 * onBindViewHolder stores the bound item in the holder, where that listener reads it at click
 * time. With multiSelect on, a click toggles the item in the selector and redraws that row's check
 * mark; otherwise it replaces the selection. Both paths then call emitResult, and clicks on
 * non-selectable items change nothing.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.ListDelegate
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ItemSelector

class MultiSelectDelegate(
    context: Context,
    val multiSelectManager: ItemSelector,
    val multiSelect: Boolean,
    val emitResult: () -> Unit
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    /**
     * @return вообще ViewHolder но мы ренедрим пока что только MultiselectViewHolder
     */
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_multiselect, parent, false)
        val holder = MultiSelectViewHolder(view)
        // The listener keeps the holder, not an item, so after the row is rebound to another item
        // a click acts on the new one.
        view.setOnClickListener(ActionEvent(this, holder))
        return holder
    }

    /**
     * Claims every AlertItem whatever its type argument.
     */
    override fun isForItem(item: Any, items: MutableList<Any>): Boolean = item is AlertBottomSheetFragment.AlertItem<*>

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val vh = viewHolder as MultiSelectViewHolder
        val itemAlert = item as AlertBottomSheetFragment.AlertItem<*>
        vh.item = itemAlert

        // The short path is taken only when UPDATE is the sole payload; no payload, another
        // payload or several payloads all lead to a full rebind.
        val isUpdatePayload = payloads.size == 1 && payloads.contains(DelegationAdapter.Payload.UPDATE)
        val multiSelectManager = this.multiSelectManager
        if (isUpdatePayload) {
            // только возможное изменение флага выбора
            vh.bind(itemAlert, multiSelectManager)
        } else {
            vh.icon.run {
                // A null iconRes hides the icon with GONE, so it takes no space, and
                // setImageResource is skipped.
                visibility = if (itemAlert.iconRes == null) View.GONE else View.VISIBLE
                itemAlert.iconRes?.let { setImageResource(it) }
            }
            vh.title.text = itemAlert.title
            vh.subtitle.text = itemAlert.description
            vh.bind(itemAlert, multiSelectManager)
        }
    }

    inner class ActionEvent(
        private val delegate: MultiSelectDelegate,
        private val holder: MultiSelectViewHolder
    ) : View.OnClickListener {

        /**
         * Each listener has its own window, so the 500 ms guard applies per row rather than across
         * the list.
         */
        private var lastClick: Long = 0

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // ignore repeated clicks within 500 ms
            if (now > lastClick) {
                lastClick = now + 500L

                val item = holder.item
                val itemSelector = delegate.multiSelectManager

                if (item.selectable) {
                    if (delegate.multiSelect) {
                        // In multi-select mode a click toggles membership: a selected item is
                        // removed, any other is added.
                        val isSelected = itemSelector.selectedItems.contains(item)
                        if (isSelected) {
                            itemSelector.removeSelectedItem(item)
                        } else {
                            itemSelector.addSelectedItem(item)
                        }
                        // Only the clicked row is redrawn here; the single-select branch below
                        // rebinds no holder.
                        holder.bind(item, itemSelector)
                        delegate.emitResult.invoke()
                    } else {
                        itemSelector.setSelectedItem(item)
                        delegate.emitResult.invoke()
                    }
                }
            }
        }

    }

    class MultiSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.dialog_item_icon)
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.dialog_item_title)
        val subtitle: TextView = ViewCompat.requireViewById(itemView, R.id.dialog_item_description)
        val checkBox: ImageView = ViewCompat.requireViewById(itemView, R.id.dialog_item_select)

        /**
         * Must be set by onBindViewHolder before ActionEvent handles a click, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: AlertBottomSheetFragment.AlertItem<*>

        fun bind(item: AlertBottomSheetFragment.AlertItem<*>, multiSelectManager: ItemSelector) {
            // The check mark state follows selectedItems even when the item is not selectable, but
            // then the check mark is hidden.
            checkBox.isSelected = multiSelectManager.selectedItems.contains(item)
            checkBox.visibility = if (item.selectable) View.VISIBLE else View.GONE
        }

    }

}
