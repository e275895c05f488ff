/*
 * List delegate that renders Image2 items as product images loaded with Glide. The placeholder
 * options and screen width are computed once at construction and reused on every bind.
 * createViewHolder inflates an ImageView row and gives each holder its own click listener with a
 * fresh Ref.LongRef. onBindViewHolder passes the screen width to the item's urlForWidth and loads
 * the result into that row.
 */
package ru.dalvoza.presentation.product

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dalvoza.ru.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ItemProductImageBinding
import image.TransitionFactoryWrapper
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getScreenWidth
import ru.dalvoza.presentation.base.extension.getTintedDrawable

class ImageAdapterDelegate(
    context: Context,
    private val glide: RequestManager,
    val itemClickListener: (Int) -> Unit,
) : ListDelegate() {

    /**
     * Built once so every bind reuses it: fitCenter scaling plus the placeholder drawable tinted
     * with the theme's colorAccent.
     */
    private val placeholderOptions = RequestOptions().fitCenter()
        .placeholder(context.getTintedDrawable(R.drawable.ic_product_placeholder, ColorSource.AttrColor(R.attr.colorAccent)))

    private val width = context.getScreenWidth()

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is Image2
    }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_image, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be an ImageView; any other root fails here with
        // ClassCastException.
        val imageView = view as ImageView
        // The same ImageView is passed as both the binding root and its image view.
        val binding = ItemProductImageBinding(imageView, imageView)
        val holder = ImageViewHolder(binding)
        holder.itemView.setOnClickListener(ImageClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as Image2
        viewHolder as ImageViewHolder

        val url = item.urlForWidth(width)

        glide.load(url)
            .apply(placeholderOptions)
            .transition(DrawableTransitionOptions.with(TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
            .into(viewHolder.views.imageView)
    }

    class ImageViewHolder(
        val views: ItemProductImageBinding,
    ) : RecyclerView.ViewHolder(views.root)
}
