/*
 * Renders the order-extension screen from a ProlongState. Depending on the state, it shows a
 * centred error with a retry button, a centred loading indicator, or a list of duration options
 * followed by a confirm button. ProlongScreen takes the option list and the current selection from
 * the Ready state. It reports taps back through the state's callbacks, onProlongTimeClick for a
 * card and onProlongOrder for the button, so the selection is held by whoever builds the state and
 * not by these composables. ProlongTimeItem draws one stateless option card from ready-made
 * strings and a selection flag.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.customer.R
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongChoice
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.util.KeepScreenOn

@Composable
internal fun ProlongScreen(
    screenState: ProlongState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        // This runs before the when, so the screen is kept on in the error and loading states as
        // well as the ready one.
        KeepScreenOn()

        when (screenState) {
            is ProlongState.Error -> {
                // Modifier.align is available here because this sits in the outer Column's scope;
                // it centres the error block within the full-width column.
                QaErrorScreenState(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    throwable = screenState.error,
                    onRetryClick = screenState.onRetryClick,
                )
            }
            is ProlongState.Ready -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Column(
                        modifier = Modifier
                    ) {
                        Text(
                            text = stringResource(R.string.qa_choose_duration),
                            style = localNewTypography.current.title2SemiBold
                        )

                        Spacer(
                            Modifier.height(8.dp)
                        )

                        // The divider is left out while the selection is the empty choice, so it
                        // appears only once an actual option is selected.
                        if (screenState.selectedItem.type != ProlongChoice.EmptyChoice.EMPTY) {
                            QaDivider(horizontal = true)
                        }

                        screenState.prolongTimeList.forEach { item ->
                            val label = item.label.asString()
                            val description = item.description.asString()
                            // The highlight depends on == between the list entry and selectedItem,
                            // so a card shows as selected only when the state's selectedItem
                            // equals that entry.
                            val isSelected = screenState.selectedItem == item

                            // Tapping does not change the highlight here; the card shows as
                            // selected only after a new state arrives whose selectedItem equals
                            // this item.
                            ProlongTimeItem(
                                label = label,
                                description = description,
                                discountPercent = item.discountPercent,
                                isSelected = isSelected,
                                onClick = {
                                    screenState.onProlongTimeClick(item)
                                }
                            )

                            Spacer(
                                modifier = Modifier.height(4.dp)
                            )
                        }

                        Spacer(
                            modifier = Modifier.height(28.dp)
                        )

                        // The button repeats the selected item's label. On tap it passes
                        // selectedItem exactly as it stands in this state, which may be the empty
                        // choice.
                        val label = screenState.selectedItem.label.asString()
                        QaButton(
                            text = label,
                            onClick = {
                                screenState.onProlongOrder(screenState.selectedItem)
                            },
                        )
                    }
                }
            }
            // Loading is matched by equality rather than by type, unlike the other two branches.
            ProlongState.Loading -> {
                QaLoadingScreenState(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                )
            }
        }
    }
}

@Composable
internal fun ProlongTimeItem(
    label: String,
    description: String,
    discountPercent: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Selection is shown only by elevation: 2.dp of shadow for the selected card and none for the
    // others, since the background stays white in both cases.
    val elevation = if (isSelected) {
        2.dp
    } else {
        0.dp
    }

    // The order of the modifiers matters. The shadow comes before clip so it is drawn outside the
    // rounded shape. Clip comes before background so the white fill gets 12.dp corners. Clickable
    // comes before padding so the whole card, padding included, responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(color = Color.White)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text(
            text = label,
            color = localNewColors.current.primary,
            style = localNewTypography.current.title4SemiBold
        )

        Row(
            modifier = Modifier
        ) {
            Text(
                text = description,
                color = localNewColors.current.textSecondary,
                style = localNewTypography.current.caption1
            )

            // The 4.dp gap stays after the description even when no discount text follows it.
            Spacer(
                modifier = Modifier.width(4.dp)
            )

            // The discount line is shown only for a positive percent. With a value of 0 only the
            // description appears; with 15 the qa_discount_percent string is formatted with 15 and
            // shown in colorY.
            if (discountPercent > 0) {
                Text(
                    text = stringResource(
                        R.string.qa_discount_percent,
                        discountPercent
                    ),
                    style = localNewTypography.current.caption1,
                    color = localNewColors.current.colorY,
                )
            }
        }
    }
}
