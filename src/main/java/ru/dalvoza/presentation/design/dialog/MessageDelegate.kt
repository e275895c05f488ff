/*
 * List delegate that shows a plain text message row in the dialog's list. It claims only
 * MessageItem entries, inflates the message layout with its bottom padding replaced, and writes
 * the item's string into the bound message view. Each MessageViewHolder binds its views once at
 * creation, so later binds only set the text.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ListDelegate
import databinding.MessageBinding
import ru.dalvoza.presentation.base.extension.dpToPx

class MessageDelegate(
    context: Context
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.view_dialog_message,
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
        return MessageViewHolder(view)
    }

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean {
        return item is MessageItem
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForItem having routed only MessageItem here; any other item would
        // throw ClassCastException.
        val itemAlert = item as MessageItem
        val vh = viewHolder as MessageViewHolder

        vh.binding.message.run {
            text = itemAlert.message
        }
    }

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: MessageBinding
        init {
            binding = MessageBinding.bind(view)
        }

    }

    class MessageItem(
        val message: String
    )

}
