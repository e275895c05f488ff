package ru.dalvoza.ui.strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

/**
 * Builds the string [stringResId] with the arguments that [block] adds, in their order, and
 * resolves it through the hosting view's resources:
 *
 *     localizedAnnotatedString(R.string.template) {
 *         argument(linkText) {
 *             style(SpanStyle(color = accent))
 *             onClick(onLinkClick)
 *         }
 *     }
 *
 * Inline, so the blocks may read composition locals and string resources.
 */
@Composable
inline fun localizedAnnotatedString(
    @StringRes stringResId: Int,
    block: LocalizedAnnotatedStringBuilder.() -> Unit,
): ClickableAnnotatedString {
    val resources = LocalView.current.resources
    return LocalizedAnnotatedStringBuilder(stringResId).apply(block).build(resources)
}
