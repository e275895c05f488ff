/*
 * Shows bank account view models as single-text rows in a delegated list and reports row clicks by
 * adapter position. isForItem accepts only BankAccountDetailsView items. createViewHolder gives
 * each inflated row its own click debouncer. bindItem fills the row's text with the bank name and
 * account number through a string format.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ru.dalvoza.customer.R
import androidx.recyclerview.widget.RecyclerView

import adapter.ListDelegate
import kotlin.jvm.internal.Ref
import viewmapping.BankAccountDetailsView

internal class BankAccountAdapter(context: Context, itemClickListener: (index: Int) -> Unit) : ListDelegate() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val itemClickListener: (index: Int) -> Unit

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_suggractions, parent, false)
        val holder = AccountViewHolder(view)
        // Each holder gets its own timestamp holder, so the 500 ms window is kept separately for
        // each row and not shared across the list.
        val lastClickTime = Ref.LongRef()
        view.setOnClickListener(DebouncedClickListener(lastClickTime, this, holder))
        return holder
    }

    override fun isForItem(item: Any, items: List<Any?>): Boolean {
        return item is BankAccountDetailsView
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (item as BankAccountDetailsView).also { data ->
            (holder as AccountViewHolder).titleView.text = holder.itemView.context
                .getString(R.string.bank_origin_format, data.bankName, data.accountNumber)
        }
    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        init {
            // The root of the inflated layout must itself be a TextView, or this cast throws.
            titleView = itemView as TextView
        }
    }

    init {
        this.itemClickListener = itemClickListener
    }
}
