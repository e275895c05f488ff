/*
 * Shows a heading from a string resource, followed by one MetroView card for each station, stacked
 * vertically in a Column.
 */
package ru.dalvoza.design.place.about

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.domain.shop.MetroStation
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.MetroView
import ru.pridano.design.compose.designsystem.toMetroCard

@Composable
public fun MetroList(
    metro: List<MetroStation>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Takes the heading color and style from the current composition-local palette and
        // typography.
        Text(
            text = stringResource(2131952799),
            color = localNewColors.current.colorM,
            style = localNewTypography.current.body1Medium,
        )
        // A spacer of size 8 comes before each card, including the first. An empty list shows only
        // the heading.
        metro.forEach {
            VSpacer(size = 8)
            MetroView(metro = it.toMetroCard())
        }
    }
}
