/*
 * QaLoader draws a circular progress indicator with a 3 dp stroke, and QaLoaderScreen centres a
 * default QaLoader inside a full-size overlay. The overlay swallows taps and is drawn over its
 * siblings.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ru.dalvoza.presentation.ui.colorsNew

@Composable
fun QaLoader(
  modifier: Modifier = Modifier,
  color: Color = colorsNew.colorB(),
) {
  // The fixed 26 dp size comes first in the chain, so the caller's modifier is applied inside that
  // size rather than replacing it.
  CircularProgressIndicator(
    modifier = Modifier.size(26.dp).then(modifier),
    color = color,
    strokeWidth = 3.dp
  )
}

@Composable
fun QaLoaderScreen(
  modifier: Modifier = Modifier
) {

  // zIndex 1f draws this box above siblings with the default z in the same parent. The background
  // is colorQ at 75% alpha, so content behind stays partly visible.
  Box(
    modifier = modifier
      // пустой обработчик перехватывает нажатия под затемнением
      .clickable(
        indication = null,
        interactionSource = MutableInteractionSource(),
        onClick = {},
      )
      .zIndex(1f)
      .fillMaxHeight()
      .fillMaxWidth()
      .background(
        color = colorsNew.colorQ().copy(alpha = 0.75f),
        shape = RectangleShape),
    contentAlignment = Alignment.Center
  ) {
    QaLoader()
  }
}
