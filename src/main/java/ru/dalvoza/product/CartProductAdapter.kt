/*
 * Shows cart products as image rows in a RecyclerView list delegate. isForItem claims CartProduct
 * items, and createViewHolder inflates the row and hands it the shared Glide RequestManager and a
 * pixel size. onBindViewHolder then loads the product's first image with a cross-fade and dims
 * inactive products.
 */
package ru.dalvoza.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import adapter.ListDelegate
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.CartProductImageBinding
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import transition.DelegatingTransitionFactory

class CartProductAdapter(context: Context, private val glide: RequestManager) : ListDelegate() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * getDimension returns a float in pixels and toInt truncates it; the result is the width used
     * to pick the image url.
     */
    private val imageSize = context.resources.getDimension(2131166041).toInt()
    /**
     * Read on every bind, so changing it only affects rows bound afterwards.
     */
    var dimInactive: Boolean = true

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558560, parent, false)
        return CartProductViewHolder(view, glide, imageSize)
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is CartProduct
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts throw ClassCastException for an item other than CartProduct or a holder not
        // built by createViewHolder.
        item as CartProduct
        holder as CartProductViewHolder

        // The url is null when the product has no images. The request is still made with a null model.
        val url = item.product.images.firstOrNull()?.urlForWidth(holder.imageSize)
        val request = holder.glide.load(url)
            .apply(holder.requestOptions)
            .transition(
                DrawableTransitionOptions.with(
                    DelegatingTransitionFactory(
                        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                    )
                )
            )

        // Glide replaces any earlier load into the same ImageView, so a recycled row does not keep
        // the previous product's image.
        request.into(holder.binding.image)

        // Alpha is set on every bind, including back to 1.0, because a recycled row may still
        // carry 0.2 from an inactive product.
        val alpha = if (dimInactive && item.isInactive) 0.2f else 1.0f
        holder.itemView.setAlpha(alpha)
    }

    class CartProductViewHolder(itemView: View, val glide: RequestManager, val imageSize: Int) :
        RecyclerView.ViewHolder(itemView) {

        val binding: CartProductImageBinding = CartProductImageBinding.bind(itemView)
        /**
         * Built once per holder, so the tinted placeholder drawable is created with the holder,
         * not on each bind.
         */
        val requestOptions: RequestOptions = RequestOptions()
            .placeholder(
                itemView.context.getTintedDrawable(
                    2131231273,
                    ColorSource.AttrColor(2130968651)
                )
            )

    }
}
