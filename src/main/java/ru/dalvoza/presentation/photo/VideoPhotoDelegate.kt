/*
 * Shows a Video row as a Glide-loaded still preview with a media3 player view beneath an overlay
 * layout. bindItem attaches a player for the item URL and registers a PlayerStateListener that
 * hides the overlay when loading ends. Each holder tracks its current listener, and detachListener
 * removes it from whatever player the view holds. This runs before a new player is attached on
 * bind and when the row is recycled, so old players stop touching reused rows.
 */
package ru.dalvoza.presentation.photo

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import imageloading.TransitionFactoryWrapper
import kotlin.jvm.internal.Ref
import playback.PlayerStore
import previewbinding.VideoPreviewBinding
import ru.dalvoza.R
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getPreviewSize
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.video.AppPlayerStoreImpl
import viewmapping.Video

class VideoPhotoDelegate(
    context: Context,
    val glide: RequestManager,
    val playerStore: PlayerStore,
    val itemClickListener: (Int) -> Unit,
) : ListDelegate() {

    class VideoViewHolder(val binding: VideoPreviewBinding) : ViewHolder(binding.root) {
        /**
         * The listener currently registered on this holder's player, or null; kept so it can be
         * removed before rebinding.
         */
        var stateListener: PlayerStateListener? = null
    }

    val placeholderOptions: RequestOptions =
        RequestOptions().placeholder(
            context.getTintedDrawable(R.drawable.ic_image_placeholder, ColorSource.AttrColor(R.attr.white))
        )

    /**
     * Width used to choose the preview image URL, computed once per delegate.
     */
    val previewSize = context.getPreviewSize()

    override fun createViewHolder(parent: RecyclerView): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_video_simple, parent, false)
        val ivPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_photo)
            ?: throw missingView(view, R.id.iv_photo)
        val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
            ?: throw missingView(view, R.id.player_view)
        val previewLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.preview_layout)
            ?: throw missingView(view, R.id.preview_layout)
        // The progress bar is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: throw missingView(view, R.id.progress_bar)
        val holder = VideoViewHolder(
            VideoPreviewBinding(view as ConstraintLayout, ivPreview, playerView, previewLayout)
        )

        holder.itemView.setOnClickListener(VideoClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    /**
     * Releasing the listener and clearing the player keeps a recycled view from reacting to, or
     * rendering, another item's playback.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is VideoViewHolder) {
            detachListener(holder)
            holder.binding.playerView.setPlayer(null)
        }
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean =
        item is Video

    override fun bindItem(
        item: Any,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        item as Video
        holder as VideoViewHolder

        val url = item.preview.urlForWidth(previewSize)

        glide
            .load(url)
            .apply(placeholderOptions)
            .transition(
                DrawableTransitionOptions.with(
                    TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())
                ))
            .into(holder.binding.ivPreview)

        // Видео
        val player = AppPlayerStoreImpl.getPlayer(item.url, playerStore.type)
        // Must run before setPlayer: detachListener reads playerView.player, so swapping first
        // would remove the listener from the new player and leave it on the old one.
        detachListener(holder)
        holder.binding.playerView.setPlayer(player)

        holder.binding.playerView.setUseController(false)
        // The preview covers the player on every bind until PlayerStateListener sees loading end.
        holder.binding.previewLayout.visibility = View.VISIBLE

        val stateListener = PlayerStateListener(holder)
        holder.stateListener = stateListener
        player.addListener(stateListener)
    }

    /**
     * Safe to call with no listener or no player; it always clears the stored reference.
     */
    private fun detachListener(holder: VideoViewHolder) {
        holder.stateListener?.let { holder.binding.playerView.player?.removeListener(it) }
        holder.stateListener = null
    }

    private companion object {
        private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
