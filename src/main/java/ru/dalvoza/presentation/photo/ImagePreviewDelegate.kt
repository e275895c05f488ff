/*
 * Shows a Photo as a full-size image inside a RecyclerView list. createViewHolder inflates a
 * layout whose root is a BigImageView and gives each holder its own click listener with its own
 * timestamp holder. bindItem parses the photo URL and passes it to that view. The adapter must
 * route items through isForItem first, because bindItem casts without checking.
 */
package ru.dalvoza.presentation.photo

import adapter.ListDelegate
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.piasy.biv.view.BigImageView
import kotlin.jvm.internal.Ref
import previewbinding.BigImageBinding
import ru.dalvoza.R
import viewmapping.Photo

class ImagePreviewDelegate(
    context: Context,
    val itemClickListener: (Int) -> Unit,
) : ListDelegate(){

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: BigImageBinding

        init {
            // The layout root itself must be a BigImageView or this cast throws
            // ClassCastException; the same view serves as both binding root and image.
            val bigImageView = itemView as BigImageView
            binding = BigImageBinding(bigImageView, bigImageView)
        }
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.element_card_big_image, parent, false)
        val holder = ImageViewHolder(view)
        view.setOnClickListener(ImagePreviewClickListener(Ref.LongRef(), this, holder))

        return holder
    }
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Photo

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as Photo
        holder as ImageViewHolder

        holder.binding.bigImage.showImage(Uri.parse(item.url))
    }
}
