/*
 * Shows a one-line notice banner whose background and text colours come from the theme colours
 * according to the notice type. Its appearance and disappearance fade over 600 ms. The caller
 * controls it only through the visible flag, and AnimatedVisibility keeps the content composed
 * while the fade-out runs.
 */
package ru.pridano.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

/**
 * Баннер уведомления. Появляется и скрывается плавным затуханием за 600 мс;
 * цвета фона и текста зависят от [type].
 *
 * Пример: `QaNotice(NoticeType.INFO, "...", true)`.
 */
@Composable
fun QaNotice(
    type: NoticeType,
    message: String,
    visible: Boolean
) {

    // The when has no else branch, so adding a NoticeType value will not compile until both colour
    // lookups handle it.
    val bg: Color = when (type) {
        NoticeType.ACTION -> LocalQaNewColors.current.actionNoticeBackground
        NoticeType.INFO   -> LocalQaNewColors.current.infoNoticeBackground
    }
    val fg: Color = when (type) {
        NoticeType.ACTION -> LocalQaNewColors.current.actionNoticeText
        NoticeType.INFO   -> LocalQaNewColors.current.infoNoticeText
    }
    // Both transitions use the same 600 ms tween, so showing and hiding take equal time.
    val enter: EnterTransition = fadeIn(
        animationSpec = tween(durationMillis = 600)
    )

    val exit: ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = 600)
    )
    // When visible becomes false, the banner fades out and then leaves composition, so it takes no
    // space afterwards.
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
            Column(
                modifier = Modifier
                    .background(bg)
            ) {
                // The two 10 dp spacers pad the coloured band vertically, so it is one text line
                // plus 20 dp tall.
                Spacer(Modifier.height(10.dp))
                // A long message is cut to one line with an ellipsis instead of growing the
                // banner, and the 16 dp side padding keeps the centred text off the edges.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = fg,
                    textAlign = TextAlign.Center,
                    style = LocalQaNewTypography.current.noticeText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(10.dp))
            }
        }
}
