/*
 * List delegate that shows a title row in the dialog's list. It claims only TitleItem entries,
 * inflates the title layout with its bottom padding replaced, and writes the item's string into
 * the bound title view. Each TitleViewHolder binds its views once at creation, so later binds only
 * set the text.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import adapter.ListDelegate
import androidx.recyclerview.widget.RecyclerView
import databinding.TitleBinding
import ru.dalvoza.presentation.base.extension.dpToPx

class TitleDelegate(
    context: Context
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.view_dialog_title,
            parent,
            false
        )
        // Only the bottom padding changes, to 8.dpToPx; left, top and right keep the values from
        // the inflated layout.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            8.dpToPx
        )
        return TitleViewHolder(view)
    }

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean {
        return item is TitleItem
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForItem having routed only TitleItem here; any other item would
        // throw ClassCastException.
        val itemAlert = item as TitleItem
        val vh = viewHolder as TitleViewHolder

        vh.binding.title.run {
            text = itemAlert.title
        }
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: TitleBinding
        init {
            binding = TitleBinding.bind(view)
        }

    }

    class TitleItem(
        val title: String
    )
}
