/*
 * List delegate that shows VideoPhotoItem rows as a Glide-loaded preview image over a Media3
 * PlayerView. Each bind takes a player from AppPlayerStoreImpl.obtainPlayer with the item URL and
 * the store's players. It then moves the holder's PlayerListener from its old player to the new
 * one and shows the preview layout until that listener sees loading stop. onViewRecycled removes
 * the listener and detaches the player.
 */
package ru.dalvoza.presentation.product

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import app.dalvoza.ru.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ItemProductVideoBinding
import image.TransitionFactoryWrapper
import kotlin.jvm.internal.Ref
import playback.AppPlayerStore
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getScreenWidth
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.video.AppPlayerStoreImpl
import viewmapping.VideoPhotoItem

class VideoItemDelegate (
    context: Context,
    private val glide: RequestManager,
    private val playerStore: AppPlayerStore,
    val itemClickListener: (Int) -> Unit,
) : ListDelegate() {
    
    /**
     * Unlike the image delegate, no fitCenter is applied; only the accent-tinted placeholder is
     * set.
     */
    private val placeholderOptions = RequestOptions()
        .placeholder(context.getTintedDrawable(R.drawable.ic_product_placeholder, ColorSource.AttrColor(R.attr.colorAccent)))
    
    private val width = context.getScreenWidth()
    
    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is VideoPhotoItem
    }
    
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_video, parent, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.imageView
        val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as ImageView?
        if (imageView != null) {
            missingId = R.id.playerView
            val playerView = ViewFinder.findChildViewById(view, R.id.playerView) as PlayerView?
            if (playerView != null) {
                missingId = R.id.previewLayout
                val previewLayout = ViewFinder.findChildViewById(view, R.id.previewLayout) as FrameLayout?
                if (previewLayout != null) {
                    missingId = R.id.progressBar
                    // The progress bar is only checked for presence; it is not passed into the
                    // binding.
                    if (ViewFinder.findChildViewById(view, R.id.progressBar) as ProgressBar? != null) {
                        val binding = ItemProductVideoBinding(view as FrameLayout, imageView, playerView, previewLayout)
                        val holder = VideoViewHolder(binding)
                        
                        holder.itemView.setOnClickListener(VideoClickListener(Ref.LongRef(), this, holder))
                        holder.views.playerView.useController = false
                        return holder
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing previewLayout leaves
        // missingId at R.id.previewLayout, and the message carries that id's full resource name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
    
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is VideoViewHolder -> {
                // The listener is removed before the player is cleared, because detachListener
                // finds the player through playerView.player.
                detachListener(holder)
                holder.views.playerView.player = null
            }
        }
    }
    
    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as VideoPhotoItem
        viewHolder as VideoViewHolder
        
        val url = item.preview.urlForWidth(width)
        
        glide.load(url)
            .apply(placeholderOptions)
            .transition(DrawableTransitionOptions.with(TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
            .into(viewHolder.views.imageView)
            
        val player = AppPlayerStoreImpl.obtainPlayer(item.url, playerStore.players)
        
        // This must run before the new player is assigned. detachListener removes the old listener
        // from playerView.player, so swapping first would try to remove it from the new player and
        // leave it registered on the old one, still holding this holder.
        detachListener(viewHolder)
        viewHolder.views.playerView.player = player
        // Reset because a reused holder may have had it hidden by an earlier PlayerListener.
        viewHolder.views.previewLayout.setVisibility(View.VISIBLE)
        
        // A new listener is added on every bind of this holder, replacing the previous one.
        val listener = PlayerListener(viewHolder)
        viewHolder.listener = listener
        player.addListener(listener)
    }
    
    private fun detachListener(holder: VideoViewHolder) {
        // Does nothing when no listener is stored; when the view has no player, the listener is
        // only forgotten.
        holder.listener?.let { holder.views.playerView.player?.removeListener(it) }
        holder.listener = null
    }
    
    class VideoViewHolder(
        val views: ItemProductVideoBinding,
    ) : RecyclerView.ViewHolder(views.root) {
        var listener: Player.Listener? = null
        /**
         * Returns adapterPosition, which is RecyclerView.NO_POSITION (-1) while the holder has no
         * position in the adapter.
         */
        fun c(): Int = adapterPosition
    }
}
