package ru.dalvoza.presentation.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class VideoClickListener(
    val lastClickTime: Ref.LongRef,
    val delegate: VideoPhotoDelegate,
    val holder: VideoPhotoDelegate.VideoViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Taps on one item reach the click callback at most once per 500 ms.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            delegate.itemClickListener(holder.adapterPosition)
        }
    }
}
