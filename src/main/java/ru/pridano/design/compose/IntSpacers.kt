package ru.pridano.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Вертикальный отступ в dp: `8.VSpacer`. */
val Int.VSpacer: Unit
    @Composable get() = VSpacer(this.dp)

/** Горизонтальный отступ в dp: `4.HSpacer`. */
val Int.HSpacer: Unit
    @Composable get() = HSpacer(this.dp)
