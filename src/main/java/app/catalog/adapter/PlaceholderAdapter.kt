/*
 * Delegate that shows PlaceholderItem entries using the i_product_placeholder layout. isForItem
 * picks them by type, createViewHolder inflates a plain holder, and bindItem does nothing because
 * the item carries no data.
 */
package app.catalog.adapter

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.R

internal class PlaceholderAdapter(
    context: Context
) : ListDelegate() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(
        item: Any,
        items: List<Any>
    ): Boolean {
        // Matching is by type alone, so every occurrence of the single PlaceholderItem object goes
        // to this delegate.
        return item is PlaceholderItem
    }

    override fun createViewHolder(
        parent: RecyclerView
    ): RecyclerView.ViewHolder {
        // attachToRoot is false, so the RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.i_product_placeholder, parent, false)
        return PlaceholderViewHolder(view)
    }

    override fun bindItem(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A placeholder has no data to bind.
    }


    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    internal object PlaceholderItem
}
