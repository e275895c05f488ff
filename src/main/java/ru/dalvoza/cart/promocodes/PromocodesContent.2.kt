/*
 * Draws the promo code block as a vertical column. At the top are a title, a caption and a
 * full-width apply button. Below them is one promo row per view model, in list order. At the end,
 * a text button is added only when isPromoCodeExpanded is true. Clicks do not change any state
 * here: each one goes to a callback held in the state or in a row's view model.
 */
package ru.dalvoza.cart.promocodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.cart.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BasePromocode
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
internal fun PromocodesContent(
	state: PromoCodeViewState,
	modifier: Modifier = Modifier,
) {
	// The outer column sets the background and the vertical padding. It adds no horizontal
	// padding, so each inner section sets its own.
	Column(modifier = modifier
		.background(color = localNewColors.current.backgroundPrimary, shape = RectangleShape)
		.padding(vertical = 24.dp)
	) {
		// The 16dp horizontal padding covers only the header and the apply button. The promo list
		// below it has none here.
		Column(
			modifier = Modifier.padding(horizontal = 16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp)
		) {
			Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
				Text(
					text = stringResource(R.string.promo_code_block_title),
					style = localNewTypography.current.headline,
					color = localNewColors.current.textPrimary
				)
				Text(
					text = stringResource(R.string.promo_codes),
					style = localNewTypography.current.caption,
					color = localNewColors.current.textSecondary
				)
			}
			BaseButton(
				variant = ButtonVariants.FilledButtonVariant,
				style = ButtonStyles.PrimaryButtonStyle,
				onClick = state.onApplyPromoCodeClick,
				modifier = Modifier.fillMaxWidth(1f),
				text = stringResource(R.string.apply_promo_code),
				trailingIcon = {
					Icon(
						modifier = Modifier.size(24.dp),
						contentDescription = "",
						painter = painterResource(id = R.drawable.edit_pencil),
					)
				},
			)
		}
		VSpacer(16.dp)
		Column(
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {
			// An empty list draws no rows. The 16dp spacer above it is still kept.
			state.promoCodes.forEach {
				BasePromocode(
					title = it.code,
					isSwitchChecked = it.isApplied,
					onCheckedChange = { checked -> it.onSwitchChecked(checked) },
					onInfoClick = it.onInfoClick,
					badgeText = stringResource(R.string.currency_rub_message_template, it.discount),
					description = stringResource(R.string.promo_to_date, it.activeUntil)
				)
			}
		}
		// The extra text button is only drawn when isPromoCodeExpanded is true.
		if (state.isPromoCodeExpanded) {
			Column(
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.padding(top = 8.dp)
			) {
				BaseButton(
					variant = ButtonVariants.TextButtonVariant,
					style = ButtonStyles.SecondaryButtonStyle,
					onClick = state.onExpandClick,
					text = state.promoCodesRemainingButtonTitle(),
				)
			}
		}
	}
}
