/*
 * Draws a small rounded label whose background and text colors come from the BadgeColors variant,
 * and whose corner radius and padding come from the BadgeStyle variant. Every value is read from
 * the LocalNewColors and LocalNewTypography composition locals. Each when has no else branch, so
 * adding a subtype to either type means updating every when here.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun BaseBadge(
  modifier: Modifier = Modifier,
  style: BadgeStyle,
  colors: BadgeColors,
  text: String,
) {
  // Eight color variants map to background keys, and the text when below maps them to matching
  // foreground keys.
  val backgroundColor = when (colors) {
    is BadgeColors.Primary -> localNewColors.current.colorC
    is BadgeColors.AppTheme -> localNewColors.current.colorAg
    is BadgeColors.Tertiary -> localNewColors.current.colorY
    is BadgeColors.AccentStyle -> localNewColors.current.colorG
    is BadgeColors.Default -> localNewColors.current.colorJ
    is BadgeColors.Promo -> localNewColors.current.actionNoticeBackground
    is BadgeColors.Discount -> localNewColors.current.badgeBackground
    is BadgeColors.Success -> localNewColors.current.infoNoticeBackground
  }

  // Solid and Soft get 6dp corners. Outline gets 32dp, which rounds the ends fully at caption
  // height, giving a pill.
  val cornerRadiusBadge = when (style) {
    is BadgeStyle.Solid -> 6.dp
    is BadgeStyle.Soft -> 6.dp
    is BadgeStyle.Outline -> 32.dp
  }

  Column(
    modifier = modifier
      .background(backgroundColor, RoundedCornerShape(cornerRadiusBadge))
      .padding(
        when (style) {
          is BadgeStyle.Solid -> PaddingValues(horizontal = 4.dp, vertical = 2.dp)
          is BadgeStyle.Soft -> PaddingValues(horizontal = 6.dp, vertical = 2.dp)
          is BadgeStyle.Outline -> PaddingValues(horizontal = 6.dp, vertical = 2.dp)
        },
      ),
  ) {
    // All three styles resolve to caption1Medium, so style changes only shape and spacing, not
    // text.
    val themeBadgeTypography = when (style) {
      is BadgeStyle.Solid -> localNewTypography.current.caption1Medium
      is BadgeStyle.Soft -> localNewTypography.current.caption1Medium
      is BadgeStyle.Outline -> localNewTypography.current.caption1Medium
    }

    // Must stay paired with the background when above so text remains readable on its fill.
    val themeBadgeTextColors = when (colors) {
      is BadgeColors.Primary -> localNewColors.current.colorA
      is BadgeColors.AppTheme -> localNewColors.current.colorAf
      is BadgeColors.Tertiary -> localNewColors.current.colorP
      is BadgeColors.AccentStyle -> localNewColors.current.colorN
      is BadgeColors.Default -> localNewColors.current.colorP
      is BadgeColors.Promo -> localNewColors.current.actionNoticeText
      is BadgeColors.Discount -> localNewColors.current.badgeContent
      is BadgeColors.Success -> localNewColors.current.infoNoticeText
    }

    Text(
      text = text,
      color = themeBadgeTextColors,
      style = themeBadgeTypography,
    )
  }
}
