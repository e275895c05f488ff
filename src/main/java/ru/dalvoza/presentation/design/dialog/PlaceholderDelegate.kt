/*
 * List delegate for a placeholder row. It claims only PlaceholderItem entries and inflates the
 * placeholder layout unchanged. Binding sets nothing, so the row shows what the layout defines.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import adapter.ListDelegate
import androidx.recyclerview.widget.RecyclerView

class PlaceholderDelegate(
    context: Context
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.view_dialog_placeholder,
            parent,
            false
        )
        return PlaceholderViewHolder(view)
    }

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean {
        return item is PlaceholderItem
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val itemAlert = item as PlaceholderItem
        val vh = viewHolder as PlaceholderViewHolder
    }

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Carries no data; isForItem checks only its type.
     */
    class PlaceholderItem
}
