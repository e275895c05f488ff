/*
 * Lays out two tappable text links in one full-width row, and each link passes its tap to a
 * callback supplied by the caller, with no state kept here. SpaceBetween pushes the links to
 * opposite ends of the row, and both are centred vertically. The caller's modifier comes first in
 * the chain, so the full width and padding added here are applied after anything the caller passes
 * in.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun DetailedTermsScreen(
    onAboutClick: () -> Unit,
    onDetailedTermsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding comes after fillMaxWidth, so the row still spans the whole width
    // while its links sit 16 dp in from each edge.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both links are drawn as underlined captions
        Text(
            stringResource(2131952337),
            Modifier.clickable(onClick = onAboutClick),
            localNewColors.current.colorN,
            style = localNewTypography.current.caption1.copy(textDecoration = TextDecoration.Underline),
        )
        // This link uses the same colour and underlined caption style as the first one, so the two
        // differ only in their text and callback; SpaceBetween places this one at the row's
        // trailing end.
        Text(
            stringResource(2131952338),
            Modifier.clickable(onClick = onDetailedTermsClick),
            localNewColors.current.colorN,
            style = localNewTypography.current.caption1.copy(textDecoration = TextDecoration.Underline),
        )
    }
}
