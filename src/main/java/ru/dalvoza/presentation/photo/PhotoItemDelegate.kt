/*
 * Renders thumbnails of photos being uploaded, overlaying progress, retry and remove controls.
 * Item data says whether a photo is uploaded. Live upload progress arrives separately through
 * updateItemState, which stores it in stateById by item id and asks the adapter to rebind that
 * row. bindItem then loads the image with Glide and picks one of three UploadState cases, each of
 * which sets every overlay view. Clicks go to the PhotoActionListener with the holder's position,
 * through debounced listeners created once per holder.
 */
package ru.dalvoza.presentation.photo

import adapter.ListDelegate
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import imageloading.TransitionFactoryWrapper
import kotlin.jvm.internal.Ref
import photobinding.PhotoItemBinding
import ru.dalvoza.R
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.tintLayer

class PhotoItemDelegate(
    context: Context,
    val size: Int,
    val glide: RequestManager,
    val removable: Boolean,
    val callback: PhotoActionListener,
) : ListDelegate() {

    /**
     * Receives adapter positions from the click listeners; retry is only reachable while the
     * failed state shows ivRetry.
     */
    interface PhotoActionListener {
        fun onItemClick(position: Int)
        fun onRemoveClick(position: Int)
        fun onRetryClick(position: Int)
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: PhotoItemBinding

        val stateRenderer: UploadStateRenderer

        init {
            // Each child view is required; a missing ID fails fast at holder creation with the
            // resource name rather than later at bind.
            val ivPhoto = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_photo)
                ?: throw missingView(itemView, R.id.iv_photo)
            val ivRemove = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_remove)
                ?: throw missingView(itemView, R.id.iv_remove)
            val ivRetry = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_retry)
                ?: throw missingView(itemView, R.id.iv_retry)
            val pbProgress = ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.pb_progress)
                ?: throw missingView(itemView, R.id.pb_progress)
            binding = PhotoItemBinding(itemView as ConstraintLayout, ivPhoto, ivRemove, ivRetry, pbProgress)

            stateRenderer = UploadStateRenderer(this)

            // The drawable must exist and be a LayerDrawable. Its outline_attr layer takes the
            // theme's colorLoadingIcon and its outline_res layer takes the default colour before
            // it becomes the remove icon.
            val layerDrawable = s0.a_2.getDrawable(
                itemView.context,
                R.drawable.ic_images_loading
            )!! as LayerDrawable

            itemView.context.apply {
                tintLayer(layerDrawable, this, R.id.outline_attr, ColorSource.AttrColor(R.attr.colorLoadingIcon))

                tintLayer(layerDrawable, this, R.id.outline_res, ColorSource.Default())
            }

            ivRemove.setImageDrawable(layerDrawable)
            // Upload progress is on a 0..100 scale, so UploadingState(42) shows the bar at 42
            // percent.
            pbProgress.max = MAX_PROGRESS

        }
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Holds the latest upload state per item id and outlives individual holders, so a recycled row
     * shows the right state when rebound.
     */
    val stateById: androidx.collection.a_2<String?, UploadState> =
        androidx.collection.a_2()

    /**
     * Used for unfinished items with no reported state yet, which therefore show an empty progress
     * bar.
     */
    val defaultState = UploadState.UploadingState()

    /**
     * Built once and shared by every bind; corner radius comes from image_corner_radius.
     */
    val placeholderOptions: RequestOptions =
        RequestOptions().transform(
            U3.l_2(),
            RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.image_corner_radius))
        )
            .placeholder(
            getTintedDrawable(context, R.drawable.ic_image_placeholder, ColorSource.AttrColor(R.attr.white))
        )

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.delegate_photo_simple, parent, false)
        val holder = PhotoViewHolder(view)

        holder.itemView.setOnClickListener(PhotoItemClickListener(Ref.LongRef(), this, holder))

        // показываем корзину
        if (removable) {
            // Only removable lists get a remove listener; bindItem still decides visibility on
            // every bind.
            holder.binding.ivRemove.setOnClickListener(RemoveClickListener(Ref.LongRef(), this, holder))
            holder.binding.ivRemove.visibility = View.VISIBLE
        } else
            holder.binding.ivRemove.visibility = View.GONE

        holder.binding.ivRetry.setOnClickListener(RetryClickListener(Ref.LongRef(), this, holder))

        return holder
    }

    override fun isForItem(item: Any, items: List<*>): Boolean =
        item is PhotoItem

    override fun bindItem(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) {
        item as PhotoItem
        holder as PhotoViewHolder

        // The constructor's size selects which URL variant of the image is loaded.
        val url = item.image.url(size)

        glide
            .load(url)
            .apply(placeholderOptions)
            .transition(
            DrawableTransitionOptions.with(
                TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())
            )
        )
            .into(holder.binding.ivPhoto)

        // Uploaded items ignore stored state. Otherwise the stored entry wins, e.g. after
        // updateItemState(adapter, "a", FailedState) an unfinished item "a" shows retry, and with
        // no entry it shows UploadingState(0).
        val state =
            if (item.state == PhotoItem.State.UPLOADED)
                UploadState.UploadedState
            else
                stateById
                    [item.id] ?: defaultState

        // Touch clicks on the row are only taken once the upload is done.
        holder.itemView.isClickable = item.state == PhotoItem.State.UPLOADED

        val target = holder.stateRenderer.holder
        // Every branch sets all four views, because recycled holders keep whatever a previous item
        // left behind.
        when (state) {
            is UploadState.UploadedState -> {
                target.binding.ivPhoto.alpha = 1.0f
                target.binding.pbProgress.visibility = View.GONE
                target.binding.ivRemove.visibility = if (removable) View.VISIBLE else View.GONE
                target.binding.ivRetry.visibility = View.GONE
            }
            is UploadState.UploadingState -> {
                target.binding.ivPhoto.alpha = 1.0f
                target.binding.pbProgress.visibility = View.VISIBLE
                target.binding.pbProgress.progress = state.progress
                target.binding.ivRemove.visibility = View.GONE
                target.binding.ivRetry.visibility = View.GONE
            }
            is UploadState.FailedState -> {
                // A failed upload dims the photo to 20 percent opacity behind the retry icon.
                target.binding.ivPhoto.alpha = 0.2f
                target.binding.pbProgress.visibility = View.GONE
                target.binding.ivRemove.visibility = View.GONE
                target.binding.ivRetry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The state is stored even when the id is not in the list (index -1), so a later bind still
     * uses it. The UPDATE payload triggers a rebind, but bindItem does not read payloads and
     * reruns the whole bind, including the image load.
     */
    fun updateItemState(adapter: DelegationAdapter, id: String, state: UploadState) {
        stateById.put(id, state)

        val index = (adapter.items as List<*>)
            .indexOfFirst { (it as? PhotoItem)?.id == id }

        if (index == -1) return

        adapter.notifyItemChanged(index, DelegationAdapter.Payload.UPDATE)
    }

    private companion object {
        private const val MAX_PROGRESS = 100

        /**
         * Builds the error thrown when a required child view is absent.
         */
        private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * UploadingState is a data class, so two instances compare equal by progress.
     */
    sealed class UploadState {
        object UploadedState: UploadState()
        data class UploadingState(val progress: Int = 0) : UploadState()
        object FailedState: UploadState()
    }
}
