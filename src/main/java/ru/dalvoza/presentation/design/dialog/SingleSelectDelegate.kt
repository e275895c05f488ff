/*
 * Renders single-choice Item rows as radio buttons and reports the chosen position through
 * itemClickListener. createViewHolder gives each row its own LongRef and a
 * SingleSelectClickListener. That listener sets clickInProgress, selects the item in selectManager
 * and posts ClickInProgressReset. ClickInProgressReset then calls itemClickListener and clears the
 * flag. onBindViewHolder checks the row whose item equals selectManager.selectedItem.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import adapter.ListDelegate
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.SelectedItemHolder
import kotlin.jvm.internal.Ref

class SingleSelectDelegate(
    context: Context,
    val selectManager: SelectedItemHolder,
    val showIcons: Boolean,
    val itemClickListener: (position: Int) -> Unit
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Shared by all rows. SingleSelectClickListener sets it and ClickInProgressReset clears it.
     */
    var clickInProgress = false

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_single_select, parent, false)
        val holder = SingleSelectViewHolder(view, showIcons)
        // A fresh LongRef per holder gives each row its own 500 ms guard; clickInProgress is what
        // blocks across rows.
        val lastClickTime = Ref.LongRef()
        holder.radioButton.setOnClickListener(SingleSelectClickListener(lastClickTime, this, holder))
        return holder
    }

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean = item is Item

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val vh = viewHolder as SingleSelectViewHolder
        val itemAlert = item as Item
        vh.item = itemAlert

        // The short path is taken only when UPDATE is the sole payload; every other case sets the
        // text again as well.
        val isUpdatePayload = payloads.size == 1 && payloads.contains(DelegationAdapter.Payload.UPDATE)
        val multiSelectManager = this.selectManager
        val radioButton = vh.radioButton
        if (isUpdatePayload) {
            // только возможное изменение флага выбора
            radioButton.isChecked = itemAlert == multiSelectManager.selectedItem
        } else {
            radioButton.text = itemAlert.name
            // Item is a data class, so this compares id, name and value: two items with equal
            // fields would both show as checked.
            radioButton.isChecked = itemAlert == multiSelectManager.selectedItem
        }
    }

    class SingleSelectViewHolder(itemView: View, showIcons: Boolean) : RecyclerView.ViewHolder(itemView) {

        /**
         * The layout root must itself be a RadioButton, or this cast throws ClassCastException.
         */
        val radioButton: RadioButton = itemView as RadioButton
        lateinit var item: Item

        init {
            if (!showIcons) {
                // Without icons, all four compound drawables from the layout are removed.
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

    }

    class ClickInProgressReset(val adapter: SingleSelectDelegate, val holder: SingleSelectViewHolder) : Runnable {

        override fun run() {
            // The position is read when this runs, 150 ms after the click, so it reflects any
            // reordering since and can be NO_POSITION (-1) if the holder was unbound.
            adapter.itemClickListener.invoke(holder.adapterPosition)
            // необходимо сбрасывать это состояние с небольшой задержкой относительно клика
            adapter.clickInProgress = false
        }

    }

    data class Item(
        val id: String?,
        val name: CharSequence?,
        val value: Any?
    )

}
