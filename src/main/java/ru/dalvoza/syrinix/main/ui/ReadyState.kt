/*
 * Shows the ready state of a screen: a list of dated entries, a button for adding an entry, a
 * bottom sheet that confirms a deletion, and an optional toast. Tapping a row's delete icon stores
 * a pending delete action and sends true to a shared flow. A coroutine collects that flow and
 * shows or hides the sheet. The action itself runs only when the sheet's surface is clicked. All
 * data and callbacks come from the ScreenState.Ready argument, so the composable keeps only this
 * UI state.
 */
package ru.dalvoza.syrinix.main.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.design.compose.widgets.BottomSheetPin
import ru.dalvoza.syrinix.main.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.designsystem.BaseTableRow
import ru.pridano.design.compose.designsystem.QaToast

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReadyState(
    state: ScreenState.Ready,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Holds at most one pending deletion. Each delete tap replaces it with a closure for that
        // row's item, so confirming always deletes the row tapped last. The closure sets this back
        // to null before it does anything else, so a second click on the sheet does nothing.
        var confirmDeleteAction: (() -> Unit)? by remember { mutableStateOf(null) }
        // The buffer of one lets the non-suspending tryEmit calls in the click handlers pass a
        // value to the collector without a coroutine.
        val confirmDeleteVisible = remember { MutableSharedFlow<Boolean>(extraBufferCapacity = 1) }
        val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

        // The flow is remembered, so this effect starts once and lives as long as the Box.
        // collectLatest cancels a show or hide that is still running when a newer value arrives,
        // so quick taps end in the sheet state that was requested last.
        LaunchedEffect(confirmDeleteVisible) {
            confirmDeleteVisible.collectLatest {
                if (it) {
                    modalBottomSheetState.show()
                } else {
                    modalBottomSheetState.hide()
                }
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by item id, so removing an entry does not move another row's state
            // onto a different item.
            itemsIndexed(
                items = state.dates,
                key = { _, item -> item.id }) { index, item ->

                BaseTableRow(
                    title = item.title,
                    description = item.date,
                    color = localNewColors.current.colorF,
                    enabled = true,
                    isShadow = false,
                    leftIcon = null,
                    leftEmoji = {
                        // falls back to a default caption when the item has none
                        Text(item.emoji.ifEmpty { stringResource(2131952289) })
                    },
                    actionComponent = {
                        IconButton(
                            onClick = {
                                confirmDeleteAction = {
                                    confirmDeleteAction = null
                                    confirmDeleteVisible.tryEmit(false)
                                    item.onDeleteClick(item.id)
                                }
                                confirmDeleteVisible.tryEmit(true)
                            },
                            modifier = Modifier.size(24.dp)
                        ) {
                            Icon(Icons.Default.Delete, null)
                        }
                    },
                    onClick = item.onClick
                )
                // Each row gets 8dp below it. The last row gets another 48dp, 56dp in total, which
                // leaves room at the end of the list where the floating button sits.
                Spacer(modifier = Modifier.height(8.dp))
                if (index == state.dates.lastIndex) {
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }
        // Drawn after the list in the Box, so it floats over the bottom-end corner of the list.
        FloatingActionButton(
            onClick = state.onAddNewDateClick, modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            backgroundColor = localNewColors.current.accent
        ) {
            Icon(Icons.Default.Add, null)
        }

        // Declared after the list and the button, so the sheet and its scrim cover them while
        // shown. The sheet content is built only while the sheet is visible.
        ModalBottomSheetLayout(
            sheetContent = {
                if (modalBottomSheetState.isVisible) {
                    BottomSheetPin(Modifier.align(Alignment.CenterHorizontally))
                    Column(modifier = Modifier.padding(bottom = 16.dp)) {
                        // A click runs the pending closure in this order: it clears the closure,
                        // sends false to hide the sheet, then calls the item's onDeleteClick with
                        // its id.
                        Surface(
                            onClick = {
                                confirmDeleteAction?.invoke()
                            }
                        ) {
                        }
                    }
                }
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {}
        // Drawn last in the Box, so the toast appears above the sheet, bottom-centered, whenever
        // the state carries a non-empty message.
        if (state.toastMessage.isNotEmpty()) {
            QaToast(
                message = state.toastMessage,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }


}
