package ru.dalvoza.design.notice

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Shows a notice for [durationMillis] and hides it again, fading it in and out.
 */
class NoticeAnimator(
    private val noticeView: NoticeView,
    private val durationMillis: Long,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }

    /**
     * Showing again while shown restarts the display time.
     */
    fun show() {
        handler.removeCallbacks(hideRunnable)
        noticeView.animate().cancel()
        if (noticeView.visibility != View.VISIBLE) {
            noticeView.alpha = 0f
            noticeView.visibility = View.VISIBLE
        }
        noticeView.animate().alpha(1f).setDuration(FADE_MILLIS).start()
        handler.postDelayed(hideRunnable, durationMillis)
    }

    fun hide() {
        handler.removeCallbacks(hideRunnable)
        if (noticeView.visibility != View.VISIBLE) return
        noticeView.animate().cancel()
        noticeView.animate()
            .alpha(0f)
            .setDuration(FADE_MILLIS)
            .withEndAction { noticeView.visibility = View.GONE }
            .start()
    }

    /**
     * Drops the pending hide and any running fade, leaving the notice hidden.
     */
    fun cancel() {
        handler.removeCallbacks(hideRunnable)
        noticeView.animate().cancel()
        noticeView.visibility = View.GONE
    }

    private companion object {
        const val FADE_MILLIS = 200L
    }
}
