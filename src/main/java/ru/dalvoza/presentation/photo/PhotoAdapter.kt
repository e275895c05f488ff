/*
 * A list delegate that handles only PlaceholderItem. It inflates item_photo_history rows and gives
 * each new holder a PhotoClickListener built from a fresh LongRef, this adapter and that holder.
 * Binding sets nothing, so every row shows the layout exactly as inflated.
 */
package ru.dalvoza.presentation.photo

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import ru.dalvoza.feature_photo_view.R

class PhotoAdapter(
    context: Context,
    val onItemClickListener: (Int) -> Unit,
) : ListDelegate() {

    object PlaceholderItem

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            inflater.inflate(R.layout.item_photo_history, parent, false)
        ).apply {
            itemView.setOnClickListener(PhotoClickListener(Ref.LongRef(), this@PhotoAdapter, this))
        }
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean =
        item is PlaceholderItem

    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // These casts throw ClassCastException if any other item or holder type reaches this
        // method; isForItem is what keeps them from failing.
        item as PlaceholderItem
        holder as PhotoViewHolder
    }
}
