/*
 * Renders the delivery-confirmation flow with Jetpack Compose, driven by the ConfirmDeliveryState
 * value given to ConfirmDeliveryScreen. That screen always draws a top app bar with a back button,
 * then swaps the body by state: a loading placeholder, the order summary built by ReadyState, an
 * error view with retry, or a modal bottom sheet from CompleteScreen. Every user action is a
 * lambda carried inside the state, so these composables keep no state of their own apart from the
 * sheet's remembered state, and clicks go back to whoever built the state. The sheet shows one of
 * two result panels, chosen by whether more deliveries are still waiting for confirmation.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.ui

import ru.pridano.design.compose.widgets.formatAddress
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryState
import ru.dalvoza.domain.cart.OrderItemId
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.ColoredSpacer as FilledSpacer
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.InfoMessage as BaseMessage
import ru.pridano.design.compose.designsystem.BaseReviewItem
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * Shows the completion result as a modal bottom sheet; swiping it away or tapping the scrim calls
 * onBackPressed, and the modifier is applied to the inner Box, not to the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompleteScreen(
    onNextConfirmClick: () -> Unit,
    onBackPressed: () -> Unit,
    hasDeliveryConfirms: Boolean,
    modifier: Modifier = Modifier,
) {
    // The sheet state is remembered only while this composable is in composition, so the sheet
    // exists only while the parent is in the Complete branch and goes away once the state changes.
    ModalBottomSheet(
        onDismissRequest = onBackPressed,
        sheetState = rememberModalBottomSheetState(),
        shape = RoundedCornerShape(16.dp),
        containerColor = LocalQaNewColors.current.backgroundPrimary,
        contentColor = LocalQaNewColors.current.backgroundPrimary,
    ) {
        // Keeps the panel content above the system navigation bar, since the sheet reaches the
        // bottom edge of the screen.
        Box(modifier = modifier.navigationBarsPadding()) {
            // More deliveries are still waiting for confirmation
            if (hasDeliveryConfirms) {
                NotAllDeliveriesConfirmedScreen(onNextConfirmClick)
            } else {
                AllDeliveriesConfirmedScreen()
            }
        }
    }
}

/**
 * The app bar and its close callback are drawn in every state; only the body below it changes.
 */
@Composable
fun ConfirmDeliveryScreen(
    onCloseClick: () -> Unit,
    state: ConfirmDeliveryState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        BaseTopAppBar(
            title = {},
            navigationIcon = { QaBackButton(onClick = onCloseClick) },
        )
        when (state) {
            is ConfirmDeliveryState.Loading -> QaLoadingScreenState()
            is ConfirmDeliveryState.Ready -> ReadyState(state)
            is ConfirmDeliveryState.Complete -> CompleteScreen(
                state.onNextConfirmationDeliveryClick,
                state.onBackPressedClick,
                state.hasDeliveryConfirms,
            )
            is ConfirmDeliveryState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )
        }
    }
}

/**
 * Label-over-value block used for each summary row; the trailing 20dp spacer separates consecutive
 * items, so callers add no spacing between them.
 */
@Composable
fun OptionItem(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    additionalInfo: String = "",
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = LocalQaNewColors.current.colorN,
            style = LocalQaNewTypography.current.caption,
        )
        Text(
            text = description,
            color = LocalQaNewColors.current.colorM,
            style = LocalQaNewTypography.current.body2,
        )
        // The default empty additionalInfo drops the third line entirely; for example, a recipient
        // whose phone is "" shows only the name.
        if (additionalInfo.isNotEmpty()) {
            Text(
                text = additionalInfo,
                color = LocalQaNewColors.current.colorN,
                style = LocalQaNewTypography.current.body2,
            )
        }
        VerticalSpacer(20.dp)
    }
}

/**
 * One LazyColumn holding three sections: a single header item with the order summary, one row per
 * order item, and a footer item with the confirm button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReadyState(state: ConfirmDeliveryState.Ready) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.backgroundPrimary),
    ) {
        LazyColumn {
            item {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    BaseMessage(stringResource(2131952023))
                    VerticalSpacer(16.dp)
                    OptionItem(stringResource(2131952038), state.deliveryDescription)
                    val order = state.order
                    // The order total goes through formatPrice and is then inserted as the
                    // argument of a formatted string resource.
                    OptionItem(
                        stringResource(2131952027),
                        stringResource(2131952026, formatPrice(order.total)),
                    )
                    val context = LocalContext.current
                    val address = order.address
                    // The address name is the main value; the formatted details become the
                    // secondary line, which is skipped when formatAddress returns an empty string.
                    OptionItem(
                        stringResource(2131952020),
                        address.address.name,
                        additionalInfo = formatAddress(address.details),
                    )
                    val recipient = state.recipient
                    OptionItem(
                        stringResource(2131952032),
                        recipient.name,
                        additionalInfo = recipient.phone,
                    )
                }
                // Placed between the two padded Columns, so it is not inset by their 16dp
                // horizontal padding.
                FilledSpacer(16.dp)
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    VerticalSpacer(24.dp)
                    Text(
                        text = stringResource(2131952028, state.orderNumber),
                        color = LocalQaNewColors.current.colorM,
                        style = LocalQaNewTypography.current.headline,
                    )
                    VerticalSpacer(10.dp)
                    // Read again because the earlier order value is scoped to the first Column's
                    // lambda.
                    val order = state.order
                    Text(
                        text = pluralStringResource(2131820556, order.items.size, order.items.size),
                        color = LocalQaNewColors.current.colorN,
                        style = LocalQaNewTypography.current.caption,
                    )
                    VerticalSpacer(16.dp)
                }
            }
            // Keys built from item ids let LazyColumn keep each row's identity when the list
            // changes; ids must be unique within order.items, because LazyColumn rejects duplicate
            // keys.
            items(
                items = state.order.items,
                key = { OrderItemId(it.id) },
                contentType = { OrderItemId(it.id) },
            ) { orderItem ->
                val product = orderItem.cartProduct
                // A product with no images gives a null url to BaseReviewItem.
                val image = product.product.images.firstOrNull()
                BaseReviewItem(
                    product.product.name,
                    image?.url,
                    product.sizeQuantity.size,
                    product.sizeQuantity.quantity,
                    Modifier.padding(horizontal = 16.dp),
                )
            }
            // Footer item: the confirm button forwards straight to state.onConfirmClick, followed
            // by 24dp of bottom space after the list.
            item {
                VerticalSpacer(16.dp)
                BaseButton(
                    ButtonVariants.FilledButtonVariant,
                    ButtonStyles.PrimaryButtonStyle,
                    state.onConfirmClick,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(2131952606),
                )
                VerticalSpacer(24.dp)
            }
        }
    }
}

/**
 * Static panel with no buttons; the user leaves it only by dismissing the sheet, which calls
 * onBackPressed.
 */
@Composable
fun AllDeliveriesConfirmedScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalQaNewColors.current.backgroundPrimary)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(2131231086), contentDescription = null)
        VerticalSpacer(16.dp)
        Text(
            text = stringResource(2131952021),
            color = LocalQaNewColors.current.colorM,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.title,
        )
        VerticalSpacer(8.dp)
        Text(
            text = stringResource(2131952022),
            color = LocalQaNewColors.current.colorN,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.body,
        )
        VerticalSpacer(24.dp)
    }
}

/**
 * Same image and layout as the all-confirmed panel, plus a button; onClick is the state's
 * onNextConfirmationDeliveryClick, passed through CompleteScreen.
 */
@Composable
fun NotAllDeliveriesConfirmedScreen(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalQaNewColors.current.backgroundPrimary)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(2131231086), contentDescription = null)
        VerticalSpacer(16.dp)
        Text(
            text = stringResource(2131952019),
            color = LocalQaNewColors.current.colorM,
            style = LocalQaNewTypography.current.title,
        )
        VerticalSpacer(8.dp)
        Text(
            text = stringResource(2131952033),
            color = LocalQaNewColors.current.colorN,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.body,
        )
        VerticalSpacer(24.dp)
        // Fills the width inside the Column's 24dp horizontal padding.
        BaseButton(
            ButtonVariants.FilledButtonVariant,
            ButtonStyles.PrimaryButtonStyle,
            onClick,
            Modifier.fillMaxWidth(),
            text = stringResource(2131952029),
        )
        VerticalSpacer(24.dp)
    }
}
