/*
 * Shows a centered empty-search message with a single button whose click is handed straight to the
 * caller through onCatalogGroups. There is no state or logic, only layout: a full-size Box centers
 * a padded Column holding a title, a description and a full-width primary button. Text comes from
 * string resources, and colors and typography come from composition locals.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.spacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun EmptyScreen(
    onCatalogGroups: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain and fillMaxSize is appended. The box
    // therefore always fills the space it is given and centers its one child.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The Column starts from a fresh Modifier, so only the Box receives the caller's modifier.
        // The 16dp horizontal padding keeps the centered text and the button off the screen edges.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.catalog_empty_search_title),
                style = LocalQaNewTypography.current.title3Medium,
                color = LocalQaNewColors.current.colorM,
                textAlign = TextAlign.Center,
            )
            // The title and description are separated by a small 8 gap, while a wider 24 gap sets
            // the button apart.
            8.spacer()
            Text(
                text = stringResource(R.string.catalog_empty_search_description),
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.colorT,
                textAlign = TextAlign.Center,
            )
            24.spacer()
            // The button does no navigation itself, because onCatalogGroups decides what happens.
            // fillMaxWidth spans the Column's width inside its padding.
            BaseButton(
                onClick = onCatalogGroups,
                modifier = Modifier
                    .fillMaxWidth(),
                variant = ButtonVariants.FilledButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                text = stringResource(R.string.search_shops_button),
            )
        }
    }
}
