/*
 * Draws one product thumbnail in an order's product strip. Each bind finds the product's position
 * in the shared adapter's items. The first four products are shown and later ones are hidden, and
 * the fourth carries a "+N" badge. Images load through Glide at the thumbnail width with a
 * cross-fade over a tinted placeholder.
 */
package ru.dalvoza.customer.presentation.profile.order

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ProductItemBinding
import ru.dalvoza.customer.R
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable

class ProductItemDelegate(
    context: Context,
    private val adapter: DelegationAdapter,
    private val glide: RequestManager
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The dimension is truncated to whole pixels, and images are requested at that width.
     */
    private val thumbnailSize = context.resources.getDimension(R.dimen.cart_thumbnail_size).toInt()

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.product_item, parent, false)

        return ProductViewHolder(
            itemView = view,
            glide = glide,
            thumbnailSize = thumbnailSize
        )
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is Product
    }

    override fun bindItem(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        item as Product
        val holder = viewHolder as ProductViewHolder

        // indexOf returns the first equal item, so duplicate products share one index. A product
        // that is not in the list gives -1, which still counts as small.
        val index = adapter.items.indexOf(item)
        // Indexes 0 to 3 are the four visible previews, so with 6 products, indexes 4 and 5 are
        // hidden.
        val small = index <= 3

        with(holder) {
            binding.clRoot.isVisible = small

            val image = item.images.firstOrNull()
            val url = image?.urlForWidth(holder.thumbnailSize)

            // A product with no images, or whose first image gives a null or empty URL, shows the
            // static empty-product drawable and starts no load.
            if (url.isNullOrEmpty()) {
                holder.binding.ivPreview.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_product_empty
                    )
                )
            } else {
                // The image fades in over 300 ms while the placeholder fades out.
                holder.glide
                    .load(url)
                    .apply(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(binding.ivPreview)
            }

            // The fourth preview shows how many more products the order has
            val productCount = adapter.itemCount - 4
            // With 6 products, productCount is 2, so the fourth preview shows "+2" under a ripple
            // foreground. With 4 or fewer products, the badge stays hidden.
            if (index == 3 && productCount > 0) {
                binding.tvCount.isVisible = true
                binding.tvCount.text = "+$productCount"
                binding.ivPreview.foreground = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_ripple
                )
            } else {
                // Holders are reused, so every other item must clear the badge and foreground that
                // a fourth item set.
                binding.ivPreview.foreground = null
                binding.tvCount.isVisible = false
            }
        }
    }

    class ProductViewHolder(
        itemView: View,
        val glide: RequestManager,
        val thumbnailSize: Int
    ) : RecyclerView.ViewHolder(itemView) {
        val binding: ProductItemBinding = ProductItemBinding.bind(itemView)
        /**
         * The placeholder is tinted with the theme's colorItemBackground and is built once per
         * holder.
         */
        val placeholder: RequestOptions = RequestOptions()
            .placeholder(
                itemView.context.getTintedDrawable(
                    R.drawable.bg_product_placeholder,
                    ColorSource.AttrColor(R.attr.colorItemBackground)
                )
            )
    }
}
