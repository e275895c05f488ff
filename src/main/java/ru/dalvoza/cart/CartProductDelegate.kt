package ru.dalvoza.cart

import adapter.ListDelegate
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.customer.R
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductSeller

/**
 * The product rows of an order ([CartProductItem]): the product's name, its size and count, a
 * favourite toggle reported to [actions], and on a [CartListItem.Returnable] row a button that
 * starts the product's return ([onReturnClick]), on a row that may be reviewed a button that opens its review
 * ([CartListItem.onAddReviewClick]); a tap on the name opens the product ([productCallback]),
 * a tap on its seller the seller's details ([sellerCallback]).
 */
class CartProductDelegate(
    private val context: Context,
    private val actions: ActionCallback,
    private val isFavorite: (CartProduct) -> Boolean,
    private val onReturnClick: (CartProduct) -> Unit,
    private val productCallback: ProductCallback? = null,
    private val sellerCallback: SellerCallback? = null,
) : ListDelegate() {

    /** The screen the rows belong to. */
    interface Listener

    /** Row actions: selection, dismissal, section changes and the favourite toggle. */
    interface ActionCallback {
        fun onItemSelected(item: CartProduct)
        fun onItemDismissed(item: CartProduct)
        fun onSectionChanged(item: CartProductItem)
        fun onAddFavorite(item: CartProduct)
        fun onRemoveFavorite(item: CartProduct)
    }

    /** A tap on a row's product. */
    interface ProductCallback {
        fun onProductClick(item: CartProduct)
    }

    /** A tap on a row's seller. */
    interface SellerCallback {
        fun onSellerClick(v: View, seller: ProductSeller)
    }

    /** A tap on a row's seller header. */
    interface OnSellerClickListener {
        fun onSellerClick(itemHeader: View, data: ProductSeller)
    }

    /** A tap on a row's product, under the name the reclamation screens use. */
    interface ProductClickListener {
        fun onProductClick(item: CartProduct)
    }

    /** Every row event of an editable list. */
    interface ItemListener {
        fun onItemClick(item: CartProduct)
        fun onItemRemove(item: CartProduct)
        fun onItemBadgeClick(item: CartProductItem)
        fun onItemSelected(item: CartProduct)
        fun onItemChanged(item: CartProduct)
    }

    override fun isForItem(item: Any, list: List<Any>): Boolean = item is CartListItem

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder = RowHolder(context)

    override fun bindItem(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as CartListItem
        val holder = viewHolder as RowHolder
        val product = item.product
        holder.name.text = product.product.name
        holder.name.setOnClickListener { productCallback?.onProductClick(product) }
        val seller = product.product.seller
        holder.seller.text = seller?.name.orEmpty()
        holder.seller.visibility = if (seller != null) View.VISIBLE else View.GONE
        holder.seller.setOnClickListener { v -> seller?.let { sellerCallback?.onSellerClick(v, it) } }
        holder.count.text = context.getString(
            R.string.cart_product_size_count, product.sizeQuantity.size.orEmpty(), product.sizeQuantity.quantity
        )
        val favorite = isFavorite(product)
        holder.favorite.setText(if (favorite) R.string.cart_product_favorite_remove else R.string.cart_product_favorite_add)
        holder.favorite.setOnClickListener {
            if (favorite) actions.onRemoveFavorite(product) else actions.onAddFavorite(product)
        }
        holder.returnButton.visibility = if (item is CartListItem.Returnable) View.VISIBLE else View.GONE
        holder.returnButton.setOnClickListener { onReturnClick(product) }
        holder.reviewButton.visibility = if (item.onAddReviewClick != null) View.VISIBLE else View.GONE
        holder.reviewButton.setOnClickListener { item.onAddReviewClick?.invoke() }
    }

    private class RowHolder(
        context: Context,
        val name: TextView = TextView(context),
        val seller: TextView = TextView(context),
        val count: TextView = TextView(context),
        val favorite: TextView = TextView(context),
        val returnButton: TextView = TextView(context).apply { setText(R.string.cart_product_return) },
        val reviewButton: TextView = TextView(context).apply { setText(R.string.cart_product_review) },
    ) : RecyclerView.ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(name)
        addView(seller)
        addView(count)
        addView(favorite)
        addView(returnButton)
        addView(reviewButton)
    })
}
