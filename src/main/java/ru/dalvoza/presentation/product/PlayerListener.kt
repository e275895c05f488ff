/*
 * Player listener that hides its holder's preview layout once the player stops loading;
 * VideoItemDelegate's bind makes the preview visible again.
 */
package ru.dalvoza.presentation.product

import android.view.View
import androidx.media3.common.Player
import ru.dalvoza.presentation.product.VideoItemDelegate.VideoViewHolder

class PlayerListener(
        private val holder: VideoViewHolder,
    ) : Player.Listener {
        
        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (!isLoading) {
                holder.views.previewLayout.setVisibility(View.GONE)
            }
        }
    }
