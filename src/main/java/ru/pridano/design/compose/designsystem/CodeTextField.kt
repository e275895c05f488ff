package ru.pridano.design.compose.designsystem

import android.text.TextUtils
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Source form of CodeTextFieldKt.kt (the compiler's output of this file, which stays out of the build).
 *
 * Code entry drawn as one cell per digit. A value longer than maxDigits is not trimmed here; only its
 * first maxDigits characters get cells.
 */
@Composable
fun CodeTextField(
    value: String,
    maxDigits: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Пропускает только цифры и обрезает ввод до maxDigits символов
    val onDigitsChange = remember(onValueChange, maxDigits) {
        { newValue: String ->
            if (TextUtils.isDigitsOnly(newValue)) {
                // With maxDigits 6, "1234567" is passed on as "123456".
                onValueChange(newValue.take(maxDigits))
            }
        }
    }
    BasicTextField(
        value = value,
        onValueChange = onDigitsChange,
        modifier = modifier,
        // Тип клавиатуры 3 (цифры), остальные параметры берутся из значений по умолчанию
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        // Само поле ввода не отображается: вместо него рисуется ряд ячеек по одной на цифру
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A maxDigits of 0 or less draws no cells.
                for (index in 0 until maxDigits) {
                    val character = value.getOrNull(index)
                    val shape = RoundedCornerShape(12.dp)
                    // Ячейка с текущей позицией ввода обводится рамкой, остальные заливаются фоном.
                    // The highlighted cell is the first empty one. When value already holds
                    // maxDigits or more characters, no cell is highlighted and no cursor is drawn.
                    val border = if (index == value.length) {
                        Modifier.border(1.dp, localNewColors.current.accent, shape)
                    } else {
                        Modifier.background(localNewColors.current.colorG, shape)
                    }
                    // Cell size is 64 when there are up to four digits and 48 for longer codes.
                    Box(
                        modifier = Modifier.size(if (maxDigits <= 4) 64.dp else 48.dp).then(border),
                    ) {
                        if (index == value.length) {
                            // Мигающий курсор: альфа бесконечно идёт от 1 к 0 и обратно за 500 мс
                            val indicatorAlpha = rememberInfiniteTransition(label = "").animateFloat(
                                initialValue = 1f,
                                targetValue = 0f,
                                animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
                                label = "",
                            )
                            // The cursor shows while alpha is above 0.5 and hides below it.
                            val visible = remember { derivedStateOf { indicatorAlpha.value > 0.5f } }
                            Cursor(visible)
                        }
                        if (character != null) {
                            Text(
                                text = character.toString(),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = localNewTypography.current.title1Bold,
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Draws the accent bar only while visible is true.
 */
@Composable
fun Cursor(visible: State<Boolean>, modifier: Modifier = Modifier) {
    if (visible.value) {
        // The same 12 is used as the vertical padding and as the horizontal offset.
        val inset = 12.dp
        Spacer(
            modifier = modifier
                .padding(vertical = inset)
                .fillMaxHeight()
                .width(1.dp)
                .offset(x = inset)
                .background(localNewColors.current.accent)
                // Прозрачность курсора следует за состоянием видимости
                .graphicsLayer { alpha = if (visible.value) 1f else 0f },
        )
    }
}
