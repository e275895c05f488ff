package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.ClickGuardFactory
import reclamationmodel.ReclamationType
import ru.dalvoza.customer.R

/** Формирует список имеющихся причин для жалоб и предложений. */
class ReasonAdapter(
    context: Context,
    /** Вызывается, когда пользователь нажимает на причину; получает позицию элемента. */
    val itemClickListener: (position: Int) -> Unit
) : ListDelegate() {

    /**
     * The inflater is created once from the given context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<*>): Boolean = item is ReasonItem

    /**
     * Each holder gets its click listener once, at creation, so binding a recycled row keeps the
     * same listener.
     */
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        ReasonViewHolder(inflater.inflate(R.layout.item_report_category, parent, false)).also {
            it.itemView.setOnClickListener(
                ReasonClickListener(ClickGuardFactory.createLastClickRef(it.itemView, "itemView"), this, it)
            )
        }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // These casts throw if an item rejected by isForItem, or a holder not made by
        // createViewHolder, reaches this method.
        item as ReasonItem
        holder as ReasonViewHolder
        holder.titleView.text = item.title
    }

    /** Элемент списка для выбора причины жалобы или предложения. */
    class ReasonItem(
        id: String,
        name: String,
        /** Тип причины. */
        val value: ReclamationType
    ) {
        /** Название, которое будет отображено на экране. */
        val title: String = name
    }

    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * item_report_category must have a TextView as its root view, or this cast throws when the
         * holder is created.
         */
        val titleView: TextView = itemView as TextView
    }

}
