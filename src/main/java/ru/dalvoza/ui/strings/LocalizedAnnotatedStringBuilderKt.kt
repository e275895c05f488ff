/*
 * Renders a ClickableAnnotatedString with ClickableText. It passes the annotated content and
 * forwards each click offset to onIndexClicked, which runs the listener tagged at that position.
 */
@file:JvmName("LocalizedAnnotatedStringBuilderKt")

package ru.dalvoza.ui.strings

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun LocalizedClickableText(
    text: ClickableAnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Arguments are passed by position, so their order must match ClickableText's parameter list.
    ClickableText(
        text.annotatedString,
        modifier,
        style,
        softWrap,
        overflow,
        maxLines,
        onTextLayout,
        text::onIndexClicked
    )
}
