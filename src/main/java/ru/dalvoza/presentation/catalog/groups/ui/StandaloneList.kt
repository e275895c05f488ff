/*
 * Draws one tappable rounded pill for a single catalog group, with the group's name on the left
 * and a forward arrow on the right. A tap anywhere on the pill calls onCategory, and no state is
 * kept here.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.CatalogGroup
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * The opt-in is required because the Surface overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StandaloneList(
    category: CatalogGroup,
    onCategory: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This padding sits outside the Surface, so the pill is inset 16 dp from each side and that
    // margin does not respond to taps.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
    ) {
        // The tap passes the category's id together with its name.
        Surface(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(42.dp),
            onClick = {
                onCategory(category.id, category.name)
            },
            shape = RoundedCornerShape(24.dp),
            color = localNewColors.current.surface
        ) {
            // This inner padding keeps the text and icon clear of the rounded ends. A 24 dp radius
            // on a 42 dp height exceeds half the height, so the ends come out fully rounded.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = category.name,
                    color = localNewColors.current.textPrimary,
                    style = localNewTypography.current.body,
                )
                // The weighted Spacer takes the leftover width, pushing the icon to the right
                // edge.
                Spacer(Modifier.weight(1f))
                // The arrow is tinted with the accent color, setting it apart from the textPrimary
                // name, and at 20 dp it matches the section rail icons.
                Icon(
                    painter = painterResource(R.drawable.ic_forward_circle),
                    contentDescription = "",
                    tint = localNewColors.current.accent,
                    modifier = Modifier
                        .size(20.dp)
                )
            }
        }
    }
}
