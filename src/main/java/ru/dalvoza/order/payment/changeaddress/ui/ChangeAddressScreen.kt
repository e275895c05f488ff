/*
 * Renders the address-change screen as a full-size column: a top bar with a back button and an add
 * action, then a body chosen from the passed state. Loading and Error are handed to shared
 * design-system screens, and Ready is drawn by ReadyState as a list of address cards. The screen
 * keeps no state of its own. Every user action goes out through onCloseClick or through callbacks
 * carried by the state (onAddAddress, onAddressClick, onRetryClick), so it simply recomposes with
 * each new state.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenState
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenState.Error
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenState.Loading
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenState.Ready
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.ThemeVariant
import ru.pridano.design.compose.widgets.formatAddress

/**
 * Top-level screen; the background uses colorE from the current LocalNewColors value, and the top
 * bar stays visible in every state.
 */
@Composable
fun ChangeAddressScreen(
    onCloseClick: () -> Unit,
    title: String,
    state: ChangeAddressScreenState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localNewColors.current.colorE, shape = RectangleShape)
    ) {
        QaTopAppBar(
            title = { Text(title) },
            navigationIcon = {
                QaBackButton(onClick = onCloseClick)
            },
            actions = {
                IconButton(
                    onClick = {
                        if (state is Ready) {
                            // The add button is shown in every state, but a click only reaches
                            // onAddAddress while the state is Ready; in Loading or Error it does
                            // nothing.
                            state.onAddAddress()
                        }
                    },
                    content = {
                        ChangeAddressScreenIcon()
                    }
                )
            }
        )

        // Picks the body under the top bar from the state's concrete type; Error passes its
        // throwable and retry callback straight through.
        when (state) {
            is Loading -> QaLoadingScreenState()
            is Ready -> ReadyState(state)
            is Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
        }
    }
}

/**
 * Draws the Ready body: a white full-size box holding a vertically padded lazy list with one card
 * per entry of state.addressDetails.
 */
@Composable
fun ReadyState(
    state: Ready
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, shape = RectangleShape)
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
        ) {
            LazyColumn {
                items(state.addressDetails) { address ->
                    val message = if (address.isAvailable) "" else stringResource(R.string.filter_without_delivery)
                    // Availability drives both the card variant (Primary or Secondary) and the
                    // schedule line, which carries the filter_without_delivery text only for
                    // unavailable addresses.
                    val variant = if (address.isAvailable) ThemeVariant.Primary else ThemeVariant.Secondary

                    // The card title comes from the nested address name and its address line from
                    // formatAddress of the details; the four positional arguments fill CardItem's
                    // middle parameters in order.
                    BaseCard(
                        model = CardItem(
                            title = address.address.address.name,
                            address = formatAddress(address.address.details),
                            schedule = message,
                            false,
                            null,
                            emptyList(),
                            false,
                            onPickupPointClick = {
                                if (address.isAvailable) {
                                    // Clicks on unavailable cards are ignored, so onAddressClick
                                    // only ever receives available addresses.
                                    state.onAddressClick(address)
                                }
                            }
                        ),
                        cardState = variant
                    )
                }
            }
        }
    }
}
