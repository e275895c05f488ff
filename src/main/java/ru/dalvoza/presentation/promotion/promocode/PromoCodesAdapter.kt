/*
 * Delegate for PromoCodeItem rows: it inflates promo_code_item, attaches a debounced click
 * listener to each holder and binds the title and validity text. Clicks reach the
 * itemClickListener constructor lambda as an adapter position.
 */
package ru.dalvoza.presentation.promotion.promocode

import adapter.ListDelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.PromoCodeItemBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import viewmapping.PromoCodeItem

class PromoCodesAdapter(
    context: Context,
    val itemClickListener: (position: Int) -> Unit
) : ListDelegateAdapter<Any>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.promo_code_item, parent, false)
        val holder = PromoCodeViewHolder(view)

        // Each holder gets its own Ref.LongRef, so debouncing is per row; the listener is set once
        // here and reads the position at click time, so rebinding needs no new listener.
        view.setOnClickListener(DebouncedClickListener(Ref.LongRef(), holder, this))

        return holder
    }

    override fun isForViewType(item: Any, items: List<Any>): Boolean {
        return item is PromoCodeItem
    }

    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // These casts rely on isForViewType having matched this item.
        val promoCode = item as PromoCodeItem
        val promoCodeHolder = holder as PromoCodeViewHolder
        with(promoCodeHolder.binding) {
            title.text = promoCode.promoCode.title
            validity.text = promoCode.getValidity(promoCodeHolder.itemView.context)
        }
    }

    class PromoCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PromoCodeItemBinding = PromoCodeItemBinding.bind(itemView)
    }
}
