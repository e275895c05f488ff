/*
 * Shows a header row for a banner section, with the title at the start and, when a navigation item
 * exists, a rounded button at the end that passes that item to onClick. Nothing is drawn when the
 * title is null or empty or when the item's type is Banner.Type.Empty.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerNavigationItem
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaButtonRounded
import ru.pridano.design.compose.AbilityDelegate

@Composable
fun NavigationItemContent(
    title: String?,
    onClick: (BannerNavigationItem) -> Unit,
    navigationItem: BannerNavigationItem?,
    modifier: Modifier = Modifier,
) {
    // A null navigationItem does not stop the row; in that case only the title is shown.
    if (title.isNullOrEmpty() || navigationItem?.type is Banner.Type.Empty) return
    // requiredHeight fixes the row at 36dp even when the parent's constraints ask for a different
    // height.
    Row(modifier
        .fillMaxWidth()
        .requiredHeight(36.dp)
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                style= localNewTypography.current.let { it.title4Medium }
            )
        }
        // The weighted spacer takes all free width, which pushes the button to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The button label is the item's name, and a tap passes the same item back to onClick.
        if (navigationItem != null) {
            QaButtonRounded(
                buttonVariant = AbilityDelegate.AbilityItem,
                text = navigationItem.name,
                true,
            onClick = {
                onClick(navigationItem)
            })
        }
    }
}
