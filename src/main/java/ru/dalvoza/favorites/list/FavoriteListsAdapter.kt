/*
 * Renders each FavoriteListView as a card with a title, a horizontal strip of its products, a
 * share icon and a status line. createViewHolder inflates the card once per holder and attaches
 * open and share click listeners. Those listeners pass the holder's current adapter position to
 * callback. onBindViewHolder then refills every view from the item each time a holder is reused,
 * so each field is set on every bind.
 */
package ru.dalvoza.favorites.list

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import databinding.LayoutItemOrderBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.product.CartProductAdapter
import viewmapping.FavoriteListView

class FavoriteListsAdapter(
        context: Context,
        private val glide: RequestManager,
        callback: ItemClickListener
) : ListDelegate() {

    /**
     * The click listeners reach the screen through this property, by way of the adapter they are
     * given.
     */
    val callback: ItemActionCallback = callback

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: MutableList<Any>): Boolean = item is FavoriteListView

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_item_order, parent, false)
        val viewHolder = ListViewHolder(view, glide)
        // Each listener gets its own fresh LongRef, so open and share taps are throttled
        // separately and per holder. The holder is passed both as the position source and as the
        // holder whose position is reported.
        viewHolder.binding.vClickOverlay.setOnClickListener(OpenClickListener(Ref.LongRef(), viewHolder, this, viewHolder))
        viewHolder.binding.ivShare.setOnClickListener(ShareClickListener(Ref.LongRef(), viewHolder, this, viewHolder))
        return viewHolder
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        item as FavoriteListView
        holder as ListViewHolder
        holder.binding.tvTitle.text = item.title
        val products = item.products
        // The nested list is replaced on every bind, so a recycled holder never shows the previous
        // list's products. Each product is wrapped with ProductSizeQuantity(null, 1) and a null
        // third argument.
        holder.productsAdapter.items = products.map {
            CartProduct.fromProduct(it, ProductSizeQuantity(null, 1), null)
        }
        // The share icon appears only when the list has a link, and GONE also frees its space.
        holder.binding.ivShare.visibility = if (item.link != null) View.VISIBLE else View.GONE
        // The subtitle wins when present. Otherwise the empty-list text appears only when there
        // are no products. For example, a null subtitle with 3 products leaves status null, so
        // tvFrom is hidden.
        var status: String? = null
        val menuSubtitle = item.subtitle
        if (menuSubtitle != null) {
            status = menuSubtitle
        } else if (products.isEmpty()) {
            status = holder.itemView.context.getString(R.string.favourite_list_type_empty)
        }
        holder.binding.tvFrom.text = status
        holder.binding.tvFrom.visibility = if (status == null) View.GONE else View.VISIBLE
    }

    /**
     * The binding and nested adapter are created once per holder and reused across binds.
     */
    class ListViewHolder(itemView: View, glide: RequestManager) : RecyclerView.ViewHolder(itemView) {
        val binding: LayoutItemOrderBinding = LayoutItemOrderBinding.bind(itemView)
        /**
         * dimInactive is turned off so that every product in the strip is drawn undimmed.
         */
        val productsAdapter: DelegationAdapter =
                DelegationAdapter().also {
                    it.delegatesManager()
                            .addDelegate(CartProductAdapter(itemView.context, glide).also { it.dimInactive = false })
                }

        init {
            binding.rvProducts.setHasFixedSize(true)
            binding.rvProducts.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.rvProducts.adapter = productsAdapter
        }
    }

    /**
     * Both methods receive the holder's adapter position at the moment of the accepted tap.
     */
    interface ItemActionCallback {
        fun onItemOpened(position: Int)

        fun onItemShared(position: Int)
    }

}
