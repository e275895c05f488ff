/*
 * Renders a navigation bar with one item for each tab in the given set. For each tab it picks an
 * icon and a label from resources and works out an optional badge. It passes the selection and a
 * click callback to BaseNavigationBarItem. The caller holds the selected tab, and a click only
 * reports the tab through onTabClick, so the highlight moves only when the caller passes a new
 * selectedTab.
 */
package ru.dalvoza.customer.presentation.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.pridano.design.compose.designsystem.BaseNavigationBar
import ru.pridano.design.compose.designsystem.BaseNavigationBarItem

@Composable
fun CustomerNavigationBar(
    tabs: kotlinx.collections.immutable.ImmutableSet<CustomerTab>,
    selectedTab: CustomerTab,
    onTabClick: (CustomerTab) -> Unit,
    cartQuantity: Int,
    favoriteQuantity: Int,
    modifier: Modifier = Modifier
) {
    BaseNavigationBar(
        modifier = modifier
    ) {
        // Items follow the set's iteration order, and a tab missing from tabs gets no item at all.
        tabs.forEach { tab ->
            val icon = when (tab) {
                CustomerTab.HOME -> painterResource(2131231084)
                CustomerTab.CATALOG -> painterResource(2131231284)
                CustomerTab.CART -> painterResource(2131231080)
                CustomerTab.FAVORITES -> painterResource(2131231083)
                CustomerTab.PROFILE -> painterResource(2131231325)
            }
            val label = when (tab) {
                CustomerTab.CART -> stringResource(2131952423)
                CustomerTab.HOME -> stringResource(2131952429)
                CustomerTab.CATALOG -> stringResource(2131952424)
                CustomerTab.FAVORITES -> stringResource(2131952428)
                CustomerTab.PROFILE -> stringResource(2131952432)
            }
            // Only cart and favorites show a badge, and only for a positive count
            val badge = when (tab) {
                // For example, cartQuantity 3 gives "3", while 0 or -1 gives null and so no badge
                // text.
                CustomerTab.CART -> cartQuantity.takeIf { it > 0 }?.toString()
                CustomerTab.FAVORITES -> favoriteQuantity.takeIf { it > 0 }?.toString()
                else -> null
            }
            // Exactly one item is selected, the one equal to selectedTab, and each onClick
            // captures its own tab.
            BaseNavigationBarItem(
                selected = selectedTab == tab,
                onClick = { onTabClick(tab) },
                icon = {
                    Icon(
                        painter = icon,
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = label
                    )
                },
                badgeText = badge
            )
        }
    }
}
