/*
 * Shows a notice banner that inflates a message text and a pointer image into itself and positions
 * them through margins. Builder.show creates one under a parent, sets its offset, colors and text,
 * hides the pointer and adds it as GONE at full width. setPointerIndex reads the text's top
 * margin, so setTopMargin must run before it.
 */
package ru.dalvoza.design.notice

import Jb.NoticeBinding
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.viewbinding.ViewBindings
import ru.dalvoza.design.R
import ru.dalvoza.presentation.base.extension.dp

class NoticeView(context: Context) :
        FrameLayout(context, null, DEFAULT_STYLE) {
    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    /**
     * Built on first access, after init has inflated the layout; the pointer is only checked for
     * presence and the text becomes tvMessage. A missing view raises NullPointerException naming
     * the first ID not found.
     */
    private val views: NoticeBinding by lazy {
        val view: View = this
        var id = R.id.notice_pointer
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.notice_text
            val notice_text = ViewBindings.findChildViewById<TextView>(view, id)
            if (notice_text != null) {
                return@lazy NoticeBinding(this, notice_text)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    var message: CharSequence?
        get() = views.tvMessage.text
        set(value) {
            views.tvMessage.text = value
        }

    val tvMessage: TextView
        get() = views.tvMessage

    init {
        // Attaches the layout to this view, so the lazy binding can find both children.
        LayoutInflater.from(context).inflate(R.layout.notice, this, true)
    }

    /**
     * Places the pointer above the slot with the given index; -1 hides the pointer.
     */
    fun setPointerIndex(index: Int) {
        val textView = findViewById<TextView>(R.id.notice_text)
        val currentTopMargin = (textView.layoutParams as FrameLayout.LayoutParams).topMargin
        val pointerView = findViewById<View>(R.id.notice_pointer)
        if (index == -1) {
            pointerView.visibility = View.GONE
        } else {
            // Slots are 48dp wide, counted from the end edge, and the pointer is centred in its
            // slot: pointerMargin is 24dp - 11dp = 13dp, so index 0 gives marginEnd 13dp and index
            // 2 gives 13 + 96 = 109dp.
            val viewSize = 48.dp
            val pointerSize = 22.dp
            val pointerMargin = viewSize / 2 - pointerSize / 2
            val layoutParams = pointerView.layoutParams as FrameLayout.LayoutParams
            // 11.dp is half the pointer size, so the pointer overlaps the top edge of the text by
            // half its height.
            layoutParams.topMargin = currentTopMargin - 11.dp
            layoutParams.marginEnd = pointerMargin + viewSize * index
            pointerView.visibility = View.VISIBLE
        }
    }

    /**
     * Only the text view moves; setPointerIndex recomputes the pointer's top margin from this
     * value.
     */
    fun setTopMargin(topMargin: Int) {
        val newTopMargin = topMargin
        run {
            val textView = views.tvMessage
            val layoutParams =
                views.tvMessage.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = newTopMargin
            textView.layoutParams = layoutParams
        }
    }

    object Builder {
        fun show(
                parentView: ViewGroup, topOffset: Int, message: String,
                backgroundColor: Int = themeData(parentView, R.attr.toast_background_color),
                textColor: Int = themeData(parentView, R.attr.toast_text_color)
        ): NoticeView {
            // Create views
            // Initialize views
            val noticeView: NoticeView = NoticeView(parentView.context)
            // The extra 1dp places the text just below the given offset.
            noticeView.setTopMargin(topOffset + 1.dp)
            val messageView = noticeView.tvMessage
            messageView.setBackgroundColor(backgroundColor)
            messageView.setTextColor(textColor)
            noticeView.message = message
            noticeView.setPointerIndex(-1)
            noticeView.visibility = View.GONE
            // Add view to parent
            parentView.addView(noticeView)
            // Set after addView, because addView without params assigns the parent's default
            // layout params, which these lines then override.
            noticeView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
            noticeView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            noticeView.requestLayout()
            return noticeView
        }

        fun themeData(hostView: ViewGroup, @AttrRes attribute: Int): Int {
            val colorValue = TypedValue()
            // The result of resolveAttribute is ignored, so an attribute missing from the theme
            // returns the fresh TypedValue's data instead of failing.
            hostView.context.theme.resolveAttribute(attribute, colorValue, true)
            return colorValue.data
        }
    }
}
