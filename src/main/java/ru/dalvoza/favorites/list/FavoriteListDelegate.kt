/*
 * Adapter delegate that renders SaveItem rows. createViewHolder inflates a row, binds its two text
 * views and attaches a debounced save click, and onBindViewHolder fills them for each item. Save
 * clicks reach the SaveListClickListener passed to the constructor.
 */
package ru.dalvoza.favorites.list

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.FavoriteItemBinding
import kotlin.jvm.internal.Ref.LongRef
import ru.dalvoza.favorites.list.details.SaveListClickListener
import views.ViewLookup

class FavoriteListDelegate(context: Context, callback: SaveListClickListener) :
    ListDelegate() {
    val saveListener: SaveListener
    val inflater: LayoutInflater

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView: View =
            inflater.inflate(2131558538, parent, false)
        val holder: ItemViewHolder = ItemViewHolder(itemView)
        // A new LongRef is made for each view holder, so each row keeps its own 500 ms click
        // window and a click on one row never blocks another.
        val lastClickTime: LongRef = LongRef()
        holder.binding.tvSave.setOnClickListener(
            DebouncedClickListener(
                lastClickTime,
                holder,
                this
            )
        )
        return holder
    }

    override fun isForItem(item: Any, items: List<*>): Boolean {
        return item is SaveItem
    }

    override fun onBindViewHolder(value: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<*>) {
        // isForItem routes only SaveItem values to this delegate, which is what makes these
        // unchecked casts hold.
        val item: SaveItem = value as SaveItem
        val holder: ItemViewHolder = viewHolder as ItemViewHolder
        // bind data
        holder.binding.tvOwnerName.text = item.ownerName
        // GONE rather than INVISIBLE frees the save button's space in the row when isShowSave is
        // false.
        holder.binding.tvSave.setVisibility(if (item.isShowSave) View.VISIBLE else View.GONE)
    }

    interface SaveListener {
        fun onSaveClick()
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val binding: FavoriteItemBinding

        init {
            // id of the view that is looked up last, reported when it is missing
            var missingId = 2131362954
            val tvOwnerName = ViewLookup.findChildViewById(itemView, 2131362954) as TextView?
            var tvSave: TextView? = null
            if (tvOwnerName != null) {
                // missingId is advanced before the second lookup, so that if tvSave is missing the
                // error names tvSave's id rather than tvOwnerName's.
                missingId = 2131362995
                tvSave = ViewLookup.findChildViewById(itemView, 2131362995) as TextView?
            }
            if (tvOwnerName == null || tvSave == null) {
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // This cast requires the inflated row's root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown here.
            binding = FavoriteItemBinding(
                itemView as ConstraintLayout,
                tvOwnerName,
                tvSave
            )
        }
    }

    class SaveItem(val ownerName: String, val isShowSave: Boolean)

    init {
        inflater = LayoutInflater.from(context)
        saveListener = callback
    }
}
