/*
 * Delegate that shows Photo items as product images. createViewHolder inflates an ImageView item,
 * sizes it by compact, and attaches a debounced click listener that reports the position through
 * onItemClick. bindItem loads the photo URL chosen for imageSize with Glide, using shared request
 * options (tinted placeholder, center crop, optional rounded corners) and a 300 ms cross-fade.
 */
package app.catalog.adapter

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.IProductImageBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import image.TransitionFactoryWrapper
import viewmapping.Photo

class ProductImageAdapter(
    context: Context,
    private val imageSize: Int,
    private val glide: RequestManager,
    itemRadius: Int,
    val onItemClick: (Int) -> Unit
) : ListDelegate() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Built once per adapter and reused for every bind; itemRadius is not stored, so the
     * transformations are fixed here.
     */
    private val placeholderOptions = RequestOptions().apply {
        placeholder(context.getTintedDrawable(R.drawable.shape_placeholder, ColorSource.AttrColor(R.attr.colorPrimary)))
        val transformList = mutableListOf<BitmapTransformation>().apply {
            add(CenterCrop())
            // A zero radius leaves only CenterCrop. A radius of 8 gives CenterCrop followed by
            // RoundedCorners(8), applied in that order.
            if (itemRadius != 0) {
                add(RoundedCorners(itemRadius))
            }
        }
        when {
            transformList.size > 1 -> transform(
                MultiTransformation(*transformList.toTypedArray())
            )
            transformList.size == 1 -> transform(
                transformList[0]
            )
            else -> dontTransform()
        }
    }

    override fun isForItem(
        item: Any,
        items: List<Any>
    ): Boolean {
        return item is Photo
    }

    /**
     * Read only in createViewHolder, so changing it affects holders created afterwards, not ones
     * already on screen.
     */
    var compact: Boolean = false

    override fun createViewHolder(
        parent: RecyclerView
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.i_product_image, parent, false)
        val holder = ProductImageViewHolder(view)
        view.layoutParams.also {
            if (compact) {
                it.width = 80f.dp
                it.height = 80f.dp
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.also(view::setLayoutParams)
        // Each holder gets its own LongRef, so debouncing applies to each item view separately,
        // not across the list.
        view.setOnClickListener(DebouncedClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun bindItem(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        item as Photo
        holder as ProductImageViewHolder
        // Payloads are ignored and each bind starts a full Glide load into the same ImageView,
        // replacing that view's earlier request.
        val url = item.urlForWidth(imageSize)
        glide.load(url)
            .apply(placeholderOptions)
            .transition(DrawableTransitionOptions.with(TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
            .into(holder.binding.image)
    }


    class ProductImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated root must itself be an ImageView, or this cast throws when the holder is
         * created.
         */
        val binding = IProductImageBinding(itemView as ImageView, itemView)
    }
}
