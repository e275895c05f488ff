/*
 * Renders the spend-bonuses card in the cart: a title above a bordered row that shows the
 * available amount and a switch. Every value comes from SpendBonusesState, and toggles go straight
 * to its callback, so the switch only moves when the caller supplies a new state.
 */
package ru.dalvoza.cart.bonus

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.cart.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.BaseSwitch

@Composable
fun SpendBonusesContent(state: SpendBonusesState, modifier: Modifier = Modifier) {
    // The full-width outer column paints the theme background before the 24dp vertical padding, so
    // the padded area is filled too.
    Column(modifier = modifier.fillMaxWidth().background(color = localNewColors.current.background, shape = RectangleShape).padding(vertical = 24.dp)) {
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(id = R.string.spend_bonuses), style = localNewTypography.current.title2SemiBold, color = localNewColors.current.textPrimary)
            // The border is applied before the padding, so the 16dp top padding sits inside the
            // rounded outline and only pushes the content down; the sides and bottom get no inner
            // gap.
            Row(modifier = Modifier.border(width = 1.dp, color = localNewColors.current.stroke, shape = RoundedCornerShape(size = 12.dp)).fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The amount is formatted into the string resource, and the text turns secondary
                // when the state is disabled, matching the disabled switch.
                Text(
                    text = stringResource(R.string.spend_bonuses_available, state.amount),
                    style = localNewTypography.current.body1Medium,
                    color = if (state.enabled) localNewColors.current.textPrimary else localNewColors.current.textSecondary
                )

                BaseSwitch(
                    modifier = Modifier.size(32.dp),
                    isSwitchChecked = state.isChecked,
                    onCheckedChange = state.onCheckedChange,
                    enabled = state.enabled
                )
            }
        }
    }
}
