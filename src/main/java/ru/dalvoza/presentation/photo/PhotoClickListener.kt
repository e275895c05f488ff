package ru.dalvoza.presentation.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PhotoClickListener(
    val lastClickTime: Ref.LongRef,
    val adapter: PhotoAdapter,
    val holder: PhotoAdapter.PhotoViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Taps on one item reach the click callback at most once per 500 ms.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            adapter.onItemClickListener(holder.adapterPosition)
        }
    }
}
