/*
 * Draws the empty state of the important-dates list: a centered block with an icon, a heading and
 * a centered hint, followed by a list of sample date types shown as clickable table rows.
 * EmptyState takes the samples from ScreenState.Empty and hands each one to DateTypeView, which
 * maps one DateTypeViewModel onto a BaseTableRow. Nothing here holds state; all content comes from
 * the passed models, string and drawable resources, and the composition-local colors and
 * typography.
 */
package ru.dalvoza.syrinix.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.main.presentation.DateTypeViewModel
import ru.dalvoza.syrinix.main.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.BaseTableRow

/**
 * Each row is enabled, has no shadow and shows the emoji as text in the action slot; the model's
 * onClick is passed through unchanged, so a tap runs whatever handler the model carries.
 */
@Composable
fun DateTypeView(modifier: Modifier = Modifier, dateType: DateTypeViewModel) {
    BaseTableRow(
        modifier = modifier,
        title = dateType.title,
        enabled = true,
        isShadow = false,
        color = localNewColors.current.colorG,
        actionComponent = {
            Text(text = dateType.emoji)
        },
        onClick = dateType.onClick
    )


}

@Composable
fun EmptyState(state: ScreenState.Empty) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The outer column is centered in the full-size box, so the header and the sample rows
        // stay together and are centered as one block.
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The header uses 40.dp side padding against 16.dp for the rows below, so its text
            // wraps narrower than the rows.
            Column(
                modifier = Modifier.padding(horizontal = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative icon, so contentDescription is null and screen readers skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_wow),
                    contentDescription = null,
                    modifier = Modifier.size(72.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.no_important_dates),
                    color = localNewColors.current.colorM,
                    style = localNewTypography.current.title3SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.tooltip_describe),
                    color = localNewColors.current.colorN,
                    style = localNewTypography.current.body2,
                    textAlign = TextAlign.Center
                )
                // This 24.dp spacer is the gap between the header and the first sample row.
                Spacer(modifier = Modifier.height(24.dp))
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Every row is followed by an 8.dp spacer, the last one included, so three samples
                // give three rows and three spacers; an empty sampleDates list leaves only the
                // header.
                state.sampleDates.forEach { dateType ->
                    DateTypeView(modifier = Modifier.fillMaxWidth(), dateType = dateType)
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
