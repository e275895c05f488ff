package ru.dalvoza.design.notice

import android.view.ViewGroup

/**
 * Adds a hidden notice to [root], [anchorViewId] pixels from its top.
 */
object NoticeViewBuilder {
    fun show(
        root: ViewGroup,
        anchorViewId: Int,
        message: String,
        backgroundColor: Int = NoticeView.Builder.themeData(root, ru.dalvoza.design.R.attr.toast_background_color),
        textColor: Int = NoticeView.Builder.themeData(root, ru.dalvoza.design.R.attr.toast_text_color),
    ): NoticeView = NoticeView.Builder.show(root, anchorViewId, message, backgroundColor, textColor)
}
