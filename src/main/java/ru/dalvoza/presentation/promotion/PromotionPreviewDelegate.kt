/*
 * Shows promotion preview images in a list. Each Photo item is bound to an image view and loaded
 * through Glide from a URL picked for the screen width, with a tinted placeholder and a 300 ms
 * cross-fade. When a callback is given, row clicks are debounced per row and report the row's
 * position.
 */
package ru.dalvoza.presentation.promotion

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ItemPromotionBinding
import imageloading.WrappingTransitionFactory
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.screenWidth as getImageSize
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import viewmapping.Photo

/**
 * onItemClick may be null, and then rows get no click listener at all.
 */
internal class PromotionPreviewDelegate(
        context: Context,
        private val glide: RequestManager,
        private val onItemClick: ((Int) -> Unit)?
) : ListDelegate() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Built once per delegate and reused for every bind; the placeholder icon is tinted with the
     * theme's colorOnSurface.
     */
    private val placeholderOptions = RequestOptions().placeholder(
            context.getTintedDrawable(
                    R.drawable.ic_image_placeholder,
                    ColorSource.AttrColor(R.attr.colorOnSurface)
            )
    )

    /**
     * Read once here, so every row asks for an image sized to the width measured at construction.
     */
    private val imageSize = getImageSize(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_promotion, parent, false)
        val holder = Holder(view)

        if (onItemClick != null) {
            // Each holder gets its own LongRef, so the debounce window covers one row, not the
            // whole list.
            val lastClickTime = Ref.LongRef()
            view.setOnClickListener(DebouncedItemClickListener(
                    lastClickTime,
                    onItemClick,
                    holder
            ))
        }

        return holder
    }

    override fun isForItem(item: Any, items: List<Any>) = item is Photo

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as Photo
        holder as Holder
        val imageView = holder.binding.image
        val imageUrl = item.urlForWidth(imageSize)
        // Loading into the holder's reused image view replaces the request left from the row's
        // previous item.
        glide
                .load(imageUrl)
                .apply(placeholderOptions)
                .transition(DrawableTransitionOptions.with(WrappingTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                .into(imageView)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout's root must be an ImageView, or this cast fails.
         */
        val binding = ItemPromotionBinding(itemView as ImageView, itemView)
    }
}
