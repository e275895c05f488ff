package ru.pridano.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Вертикальный отступ в dp, заданный числом. */
@Composable
fun VSpacer(size: Int) = VSpacer(size.dp)

/** Вертикальный отступ в dp, заданный числом. */
@Composable
fun VSpacer(size: Float) = VSpacer(size.dp)

/** Горизонтальный отступ в dp, заданный числом. */
@Composable
fun HSpacer(size: Int) = HSpacer(size.dp)

/** Горизонтальный отступ в dp, заданный числом. */
@Composable
fun HSpacer(size: Float) = HSpacer(size.dp)

/** Вертикальный отступ в dp: `8.spacer()`. */
@Composable
fun Int.spacer() = VSpacer(this.dp)
