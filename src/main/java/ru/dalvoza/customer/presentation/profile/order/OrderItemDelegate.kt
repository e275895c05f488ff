/*
 * Shows each SalesView as an order card with a title built from its check, a formatted date and a
 * horizontal strip of its products drawn by ProductItemDelegate. Each view holder owns its own
 * inner DelegationAdapter, and bindItem gives it the order's products on every bind. Clicks on the
 * card's overlay go through a throttling listener, which reports the holder's adapter position to
 * the OrderClickListener.
 */
package ru.dalvoza.customer.presentation.profile.order

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import databinding.OrderItemBinding
import kotlin.jvm.internal.Ref.LongRef
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.customer.R
import ru.dalvoza.presentation.base.DelegationAdapter
import viewmapping.SalesView

class OrderItemDelegate(
    context: Context,
    private val glide: RequestManager,
    callback: OrderClickListener
) : ListDelegate() {

    private val callback: OrderClickListener = callback

    private val inflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.order_item, parent, false)

        val viewHolder = OrderViewHolder(view, glide)

        with(viewHolder.binding) {
            // A fresh LongRef for each holder gives every card its own throttle timer, which
            // starts at zero so the first click passes.
            vClickOverlay.setOnClickListener(ThrottledClickListener(LongRef(), viewHolder, callback))
        }

        return viewHolder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is SalesView
    }

    override fun bindItem(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        item as SalesView
        val holder = viewHolder as OrderViewHolder

        holder.binding.tvTitle.text = holder.itemView.context.getString(R.string.profile_order_title, item.check)
        // A null date leaves the text empty. For example, 5 March 2021 at 14:07 is shown as "5
        // March 2021, 14:07", with the month name in the default locale.
        val date = item.date?.let { DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm").format(it) } ?: ""
        holder.binding.tvDate.text = date
        val products = item.items.map { it.product }
        holder.adapter.setItems(products)
    }

    interface OrderClickListener {
        fun onItemClick(position: Int)
    }

    class OrderViewHolder(
        itemView: View,
        glide: RequestManager
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = OrderItemBinding.bind(itemView)

        val adapter = DelegationAdapter()

        init {
            // The product delegate gets this same adapter so that it can find each product's index
            // in the adapter's items.
            val productItemDelegate = ProductItemDelegate(itemView.context, adapter, glide)

            adapter.delegatesManager().addDelegate(productItemDelegate)

            with(binding.recyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@OrderViewHolder.adapter
            }
        }
    }
}
