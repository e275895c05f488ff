/*
 * Hides a video row's preview overlay once its player stops loading. VideoPhotoDelegate makes the
 * overlay visible again on each bind.
 */
package ru.dalvoza.presentation.photo

import android.view.View
import androidx.media3.common.Player

class PlayerStateListener(
    val holder: VideoPhotoDelegate.VideoViewHolder,
) : Player.Listener {
    override fun onIsLoadingChanged(value: Boolean) {
        if (!value)
            holder.binding.previewLayout.visibility = View.GONE
    }
}
