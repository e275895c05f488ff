/*
 * Supplies the tag rows of a delegated list: it claims TagItem entries, shows each tag's name, and
 * sends taps through a debounced ItemClickListener to the itemClickListener callback.
 */
package ru.dalvoza.favorites.list.change

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemFavoriteListTagBinding
import kotlin.jvm.internal.Ref
import viewmapping.TagItem

class ChangeFavoriteListAdapter(
    context: Context,
    val itemClickListener: (tagId: Int) -> Unit
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = inflater.inflate(R.layout.list_item_favorite_list_tag, parent, false)
        return ItemViewHolder(itemView).apply {
            with(binding.root) {
                // Each holder gets its own Ref.LongRef, so the 500 ms debounce applies per row
                // view; the same holder is passed as both viewHolder and itemHolder.
                setOnClickListener(ItemClickListener(Ref.LongRef(), this@apply, this@ChangeFavoriteListAdapter, this@apply))
            }
        }
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is TagItem
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ItemViewHolder).binding.root.text = (item as TagItem).name
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ListItemFavoriteListTagBinding.bind(itemView)
    }
}
