/*
 * Draws a message banner in three colour variants. AttentionMessage, ErrorMessage and InfoMessage
 * each read the current localNewColors set and pass an icon, text and background colour to
 * BaseMessage. BaseMessage lays out a full-width rounded row with the text and a tinted drawable
 * icon.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun AttentionMessage(
    message: String,
    modifier: Modifier = Modifier,
) = with(localNewColors.current) {
    BaseMessage(
        message = message,
        modifier = modifier,
        iconColor = attentionIcon,
        textColor = attentionText,
        backgroundColor = attentionBackground,
    )
}

@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier,
) = with(localNewColors.current) {
    // Unlike the other variants, the error colour tints both the icon and the text.
    BaseMessage(
        message = message,
        modifier = modifier,
        iconColor = error,
        textColor = error,
        backgroundColor = errorBackground,
    )
}

@Composable
fun InfoMessage(
    message: String,
    modifier: Modifier = Modifier,
) = with(localNewColors.current) {
    BaseMessage(
        message = message,
        modifier = modifier,
        iconColor = infoIcon,
        textColor = infoText,
        backgroundColor = infoBackground,
    )
}

@Composable
fun BaseMessage(
    iconColor: Color,
    backgroundColor: Color,
    textColor: Color,
    message: String,
    modifier: Modifier = Modifier,
) {
    // An empty message emits no row, so the caller's modifier and the background take no space.
    if (message.isEmpty()) return

    // Background comes before padding, so the 12dp rounded fill covers the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all width left beside the icon, so long messages wrap instead
        // of pushing the icon out.
        Text(
            text = message,
            color = textColor,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            style = QaTheme.typography.body1,
        )
        // Top alignment keeps the icon level with the first line of wrapped text; a null
        // contentDescription leaves it unlabelled for accessibility services.
        Icon(
            modifier = Modifier.align(Alignment.Top),
            painter = painterResource(id = R.drawable.ic_circle_cross_24),
            tint = iconColor,
            contentDescription = null
        )
    }
}
