package ru.pridano.design.compose.designsystem

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.compose.widgets.BottomSheetPin
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

/**
 * Внешняя обёртка для drag`NDrop видов
 *
 * @param content Вью под вьюхой [BottomSheet]
 * @param sheetContent Содержимое [BottomSheet]
 * @param onDismiss Вызывается, когда [BottomSheet] скрыт
 * @param modifier Модификатор
 * @param sheetState Позиция и поведение [BottomSheet]
 * @param sheetShape Форма листа [BottomSheet]
 * @param sheetElevation Тень листа [BottomSheet]
 * @param sheetBackgroundColor Цвет фона [BottomSheet]
 * @param sheetContentColor Цвет содержимого [BottomSheet]
 * @param scrimColor Цвет, который отображается за [BottomSheet].
 * Меняет прозрачность, когда [BottomSheet] смещается.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseModalBottomSheetLayout(
    content: @Composable () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 10,
            easing = FastOutSlowInEasing
        )
    ),
    sheetShape: Shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    ),
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = localNewColors.current.colorF,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
) {
    // The pin is always the first child of the sheet column, centred above the caller's
    // sheetContent.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetPin(Modifier.align(Alignment.CenterHorizontally))
            sheetContent()
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = content
    )
    // Открываем лист сразу после появления
    LaunchedEffect(key1 = sheetState) {
        // Keyed on sheetState, so it runs once per state object: recomposition does not reopen the
        // sheet, but passing a new state instance does. With the default state, this animates over
        // 300 ms after a 10 ms delay.
        sheetState.show()
    }

    // The effect below restarts only when the sheet values change. Without this it would keep
    // calling the onDismiss captured when it launched.
    val latestOnDismiss by rememberUpdatedState(onDismiss)
    var wasShown by remember(sheetState) { mutableStateOf(false) }
    // Restarts on every change of the target or current value. While an animation runs the two
    // differ, so nothing fires in the middle of a swipe.
    LaunchedEffect(
        sheetState.targetValue,
        sheetState.currentValue
    ) {
        // Counts as shown once show() has set a visible target, so a sheet closed before its
        // opening animation settles still reports its dismissal.
        if (sheetState.isVisible || sheetState.targetValue != ModalBottomSheetValue.Hidden) {
            wasShown = true
        }
        // Лист окончательно скрыт
        if (wasShown && sheetState.currentValue == sheetState.targetValue && !sheetState.isVisible) {
            // Called each time the sheet settles in a non-visible state after having been shown,
            // so it can fire more than once.
            latestOnDismiss()
        }
    }
}
