package ru.dalvoza.design.notice

import android.view.ViewGroup

/**
 * Adds a hidden notice with the given message to the top of a screen, [topOffset] pixels down.
 */
object Notice {
    fun make(
        parentView: ViewGroup,
        topOffset: Int,
        message: String,
        backgroundColor: Int = NoticeView.Builder.themeData(parentView, ru.dalvoza.design.R.attr.toast_background_color),
        textColor: Int = NoticeView.Builder.themeData(parentView, ru.dalvoza.design.R.attr.toast_text_color),
    ): NoticeView = NoticeView.Builder.show(parentView, topOffset, message, backgroundColor, textColor)
}
