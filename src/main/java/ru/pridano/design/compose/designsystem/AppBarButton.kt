/*
 * Renders a text-only app-bar action: a Material3 TextButton whose label uses the body2 style and
 * colorA from the theme locals. The inner Box adds its own padding around the text, on top of the
 * TextButton's default content padding.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun AppBarButton(
  modifier: Modifier = Modifier,
  text: String,
  onClick: () -> Unit,
) {
  TextButton(
    onClick = onClick,
    modifier = modifier,
  ) {
    Box(
      modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = text,
        style = localNewTypography.current.body2,
        color = localNewColors.current.colorA,
      )
    }
  }
}
