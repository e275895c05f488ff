/*
 * Renders the order payment screen from a PaymentViewState. SelectPaymentMethodScreen always draws
 * a top bar, then shows a loading screen, an error screen or ReadyState depending on the state.
 * ReadyState stacks products, delivery, recipient, payment methods, promo codes, bonuses, the
 * summary, a discount hint and an optional consultant card in one scrolling column. Sections that
 * can show an error record their root y through onGloballyPositioned into remembered float states.
 * When an error flag turns true, or the order is confirmed, navigateToNextError scrolls to the
 * topmost visible error, and a floating confirmation button shows only while the summary is off
 * screen.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.cart.bonus.SpendBonusesContent
import ru.dalvoza.cart.promocodes.PromocodesContent
import ru.dalvoza.order.R
import ru.dalvoza.order.payment.new_screen.presentation.PaymentViewState
import ru.dalvoza.order.payment.new_screen.ui.delivery.DeliveryMethodContent
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringArgumentBuilder
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringBuilder
import ru.dalvoza.ui.strings.LocalizedClickableText
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoaderScreen
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VDivider
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardItem
import ru.pridano.design.compose.designsystem.ErrorMessage
import ru.pridano.design.compose.designsystem.summary.FloatingConfirmationButton
import ru.pridano.design.compose.designsystem.summary.SummaryContent

/**
 * Draws the Ready state. Every user action goes straight to a lambda held in state. This function
 * keeps only UI state: the scroll position, the summary-visibility flag and the last measured y of
 * each section that can show an error or the consultant card.
 */
@Composable
internal fun ReadyState(
    state: PaymentViewState.Ready
) {
    // The column's verticalScroll and every programmatic scroll below share this state, so
    // animateScrollTo moves the same column the user scrolls.
    val scrollState = rememberScrollState()
    // Click handlers are not coroutines, so navigateToNextError launches its delayed scroll into
    // this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Written by the summary's onGloballyPositioned and read by AnimatedVisibility. It starts
    // false, so the floating button shows until the first layout pass reports otherwise.
    val summaryVisible = remember { mutableStateOf(false) }
    // Converts the screen height from dp to pixels with the current density so it can be compared
    // with positionInRoot values. For example, 800 dp at density 2.75 gives 2200 px.
    val screenHeightPx: Float = with(LocalDensity.current) {
        LocalConfiguration.current.screenHeightDp.dp.toPx()
    }
    // Each holds the last root y, in pixels, reported for its section. It is 0 until the section
    // is laid out and is not reset when the section leaves composition.
    val deliveryMethodErrorPosition = remember { mutableFloatStateOf(0f) }
    val recipientErrorPosition = remember { mutableFloatStateOf(0f) }
    val selectPaymentErrorPosition = remember { mutableFloatStateOf(0f) }
    val isAddedConsultantPosition = remember { mutableFloatStateOf(0f) }

    // These flags are recomputed on every recomposition. The delivery error counts as visible
    // whenever the delivery view model has a non-null payload, and it is false when there is no
    // view model.
    val deliveryMethodErrorVisible = state.deliveryMethodsViewModel?.payload != null
    val recipientErrorVisible = state.recipientState.isError
    val selectPaymentErrorVisible = state.isSelectPaymentErrorVisible
    // Holds the consultant name. It keys the consultant scroll effect and becomes the card title.
    val consultantId = state.consultantName

    // Keyed on the flag, so the effect reruns only when the flag changes, and it scrolls only when
    // the flag becomes true. It still passes all three current flags, so the scroll goes to the
    // topmost visible error, which need not be this one.
    LaunchedEffect(deliveryMethodErrorVisible) {
        if (deliveryMethodErrorVisible) {
            navigateToNextError(
                coroutineScope,
                deliveryMethodErrorVisible,
                recipientErrorVisible,
                selectPaymentErrorVisible,
                deliveryMethodErrorPosition,
                recipientErrorPosition,
                selectPaymentErrorPosition,
                scrollState
            )
        }
    }
    // Same pattern, triggered by the recipient error flag.
    LaunchedEffect(recipientErrorVisible) {
        if (recipientErrorVisible) {
            navigateToNextError(
                coroutineScope,
                deliveryMethodErrorVisible,
                recipientErrorVisible,
                selectPaymentErrorVisible,
                deliveryMethodErrorPosition,
                recipientErrorPosition,
                selectPaymentErrorPosition,
                scrollState
            )
        }
    }
    // Same pattern, triggered by the payment-method error flag.
    LaunchedEffect(selectPaymentErrorVisible) {
        if (selectPaymentErrorVisible) {
            navigateToNextError(
                coroutineScope,
                deliveryMethodErrorVisible,
                recipientErrorVisible,
                selectPaymentErrorVisible,
                deliveryMethodErrorPosition,
                recipientErrorPosition,
                selectPaymentErrorPosition,
                scrollState
            )
        }
    }
    // Runs on first composition and whenever the consultant name changes. It uses the box's
    // recorded root y directly as the scroll target, so the target is still 0 if the box has not
    // been laid out yet.
    LaunchedEffect(consultantId) {
        if (state.isConsultantVisible && state.consultantName != null) {
            scrollState.animateScrollTo(isAddedConsultantPosition.floatValue.roundToInt())
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // In a Box, later children draw on top, so the loader is painted after the scrolling
        // column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The sections keep a fixed top-to-bottom order. Reordering them changes which error
            // is topmost, and so where navigateToNextError lands.
            ProductItemsContent(
                clickableTitleText = state.clickableTitleProductsText.resolve(),
                productItems = state.productItems,
                onTitleTextClick = state.onTitleTextClick,
                modifier = Modifier.background(localNewColors.current.colorF),
            )
            // The delivery block and its position tracking exist only when a delivery view model
            // is present, which matches the delivery error flag above.
            state.deliveryMethodsViewModel?.let {
                DeliveryMethodContent(
                    viewModel = it,
                    onSelectTab = state.updateSelectedTabs,
                    onPickupMethodSelectionChange = { section ->
                        state.updateSelectedDeliveryType(section)
                    },
                    onButtonChangeAddress = state.onButtonChangeAddress,
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        deliveryMethodErrorPosition.floatValue = coordinates.positionInRoot().y
                    }
                )
            }
            // The recipient section is always composed, so its position is recorded on every
            // layout pass.
            RecipientContent(
                state = state.recipientState,
                modifier = Modifier
                    .background(localNewColors.current.colorF)
                    .onGloballyPositioned { coordinates ->
                        recipientErrorPosition.floatValue = coordinates.positionInRoot().y
                    },
            )
            // With no payment methods, the whole block is skipped, including its error message and
            // position tracking. The recorded position then keeps its last value.
            if (state.paymentMethods.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .background(localNewColors.current.colorF)
                        .padding(vertical = 16.dp)
                        .onGloballyPositioned { coordinates ->
                            selectPaymentErrorPosition.floatValue =
                                coordinates.positionInRoot().y
                        }
                ) {
                    Text(
                        text = stringResource(R.string.payment_method_title),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp),
                        color = localNewColors.current.colorM,
                        style = localNewTypography.current.title2SemiBold
                    )
                    // The message sits inside the tracked column, so scrolling to the recorded y
                    // brings both the title and the message into view.
                    if (state.isSelectPaymentErrorVisible) {
                        ErrorMessage(
                            message = stringResource(R.string.select_payment_method),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        VSpacer(16.dp)
                    }
                    // Each row hands its own view model back to onPaymentMethodSelected, followed
                    // by an 8 dp gap.
                    state.paymentMethods.forEach { vm ->
                        PaymentMethodView(
                            vm = vm,
                            onClick = { state.onPaymentMethodSelected(vm) }
                        )
                        VSpacer(8.dp)
                    }
                }
            }
            VSpacer(16.dp)
            PromocodesContent(state.promoCodeViewState)
            VDivider(16.dp)
            SpendBonusesContent(state.spendBonusesState)
            // Both confirm paths call onApplyOrderClick first, then navigateToNextError with the
            // flags captured at the last composition. Errors the click newly raises arrive through
            // recomposition and the keyed effects above. Visibility example: at y 1500 with height
            // 300, the compared value is 1500 + 300 - 56 = 1744. Against a screen height of 2200
            // px, that marks the summary visible and hides the floating button.
            SummaryContent(
                summaryViewModel = state.summaryViewModel,
                onClick = {
                    state.onApplyOrderClick()
                    navigateToNextError(
                        coroutineScope,
                        deliveryMethodErrorVisible,
                        recipientErrorVisible,
                        selectPaymentErrorVisible,
                        deliveryMethodErrorPosition,
                        recipientErrorPosition,
                        selectPaymentErrorPosition,
                        scrollState
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(top = 24.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        val summaryTopPosition =
                            layoutCoordinates.positionInRoot().y + layoutCoordinates.size.height - 56
                        // The summary counts as visible once it is scrolled into the screen height
                        summaryVisible.value = screenHeightPx >= summaryTopPosition
                    }
            )

            // Resources come from the host View and are used for the string builder's final build
            // call.
            val resources = LocalView.current.resources
            // Discount hint with a clickable "details" argument in the accent span style
            val discountString = LocalizedAnnotatedStringBuilder(R.string.order_discount_default)
                .apply {
                    // The accent span is pushed only so the details argument can take it through
                    // styleSpans.last(). It is popped again before build, which leaves the
                    // builder's span list as it started.
                    styleSpans.addLast(SpanStyle(color = localNewColors.current.colorM))
                    val detailsText = stringResource(R.string.order_discount_details)
                    val detailsArgument = LocalizedAnnotatedStringArgumentBuilder(styleSpans.last())
                    // Tapping the details part of the hint calls onDiscountDetails.
                    detailsArgument.onClick = state.onDiscountDetails
                    arguments.add(detailsArgument.build(detailsText))
                    styleSpans.removeLast()
                }.build(resources)
            // Drawn in caption style with the secondary text colour. The 40 dp bottom padding ends
            // the column unless the consultant card follows.
            LocalizedClickableText(
                text = discountString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 40.dp),
                style = localNewTypography.current.caption1.copy(
                    color = localNewColors.current.textSecondary
                ),
            )

            // The null check on the local val lets consultantId be used below as a non-null title.
            if (state.isConsultantVisible && consultantId != null) {
                Box(
                    modifier = Modifier
                        .background(localNewColors.current.colorF)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .onGloballyPositioned {
                            // Feeds the consultant scroll effect, which reads this value when the
                            // consultant name changes.
                            isAddedConsultantPosition.floatValue = it.positionInRoot().y
                        }
                ) {
                    // Tapping the card calls onAddConsultant, the same callback as the top-bar
                    // action.
                    BaseCard(
                        modifier = Modifier,
                        model = CardItem(
                            title = consultantId,
                            address = stringResource(id = R.string.select_consultant),
                            schedule = null,
                            isBordered = false,
                            badge = null,
                            metroList = emptyList(),
                            isArrowVisible = true,
                            onPickupPointClick = {
                                state.onAddConsultant()
                            },
                        )
                    )
                }
            }
        }
        // Visible exactly when summaryVisible is false. It is aligned to the bottom over the
        // column, and it enters and leaves with a fade plus a fixed 400 px vertical slide.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            visible = !summaryVisible.value,
            enter = fadeIn() + slideInVertically { 400 },
            exit = fadeOut() + slideOutVertically { 400 }
        ) {
            // Price, title and button style are resolved from the same summaryViewModel that the
            // inline summary uses.
            FloatingConfirmationButton(
                onActionClick = {
                    state.onApplyOrderClick()
                    navigateToNextError(
                        coroutineScope,
                        deliveryMethodErrorVisible,
                        recipientErrorVisible,
                        selectPaymentErrorVisible,
                        deliveryMethodErrorPosition,
                        recipientErrorPosition,
                        selectPaymentErrorPosition,
                        scrollState
                    )
                },
                totalPrice = state.summaryViewModel.totalPrice.resolve(),
                isButtonOrderTitle = state.summaryViewModel.orderButtonTitle.resolve(),
                isButtonStyleSberPay = state.summaryViewModel.isSberPayButtonStyle
            )
        }
        // As the last child of the Box, the loader also covers the floating button.
        if (state.isLoaderVisible) QaLoaderScreen()
    }
}

/**
 * The public entry point. The top bar is drawn for every state, and its action button appears only
 * for a Ready state with the consultant visible.
 */
@Composable
fun SelectPaymentMethodScreen(
    onCloseClick: () -> Unit,
    state: PaymentViewState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localNewColors.current.colorC)
    ) {
        QaTopAppBar(
            title = {},
            navigationIcon = { QaCloseButton(onClick = onCloseClick) },
            actions = {
                if (state is PaymentViewState.Ready && state.isConsultantVisible) {
                    IconButton(onClick = {
                        state.onAddConsultant()
                    }) {
                    }
                }
            }
        )
        // Only Ready gets the scrolling content. Loading and Error fill the rest of the column
        // with design-system screens, and the error's retry calls the state's onRetryClick.
        when (state) {
            is PaymentViewState.Loading -> QaLoadingScreenState()
            is PaymentViewState.Ready -> {
                ReadyState(
                    state = state
                )
            }

            is PaymentViewState.Error -> {
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick
                )
            }
        }
    }
}

/**
 * Returns at once and does its work in coroutineScope. It picks the smallest recorded root y among
 * the sections whose flag is true and animates the column there. If no flag is true, it does not
 * scroll.
 */
private fun navigateToNextError(
    coroutineScope: CoroutineScope,
    deliveryMethodErrorVisible: Boolean,
    recipientErrorVisible: Boolean,
    selectPaymentErrorVisible: Boolean,
    deliveryMethodErrorPosition: MutableFloatState,
    recipientErrorPosition: MutableFloatState,
    selectPaymentErrorPosition: MutableFloatState,
    scrollState: ScrollState
) {
    coroutineScope.launch {
        // The scroll waits 100 ms after launch so layout can settle.
        delay(100)
        // Positions are read after the delay. They are root coordinates from the last
        // onGloballyPositioned pass and change as the column scrolls.
        val errorPositionStates: List<Float> = listOfNotNull(
            if (deliveryMethodErrorVisible) deliveryMethodErrorPosition.floatValue else null,
            if (recipientErrorVisible) recipientErrorPosition.floatValue else null,
            if (selectPaymentErrorVisible) selectPaymentErrorPosition.floatValue else null
        )
        // Example: delivery at y 900 and recipient at y 400 are visible, and payment is hidden.
        // The list is [900, 400], so the minimum is 400, and with a current scroll of 300 the
        // target becomes 700.
        val minPosition = errorPositionStates.minOrNull()
        // The minimum is null only when no error flag is set, and then the coroutine ends without
        // scrolling.
        if (minPosition != null) {
            // Root y shifts with the current scroll, so the current scroll value is added to get
            // the scroll offset in pixels.
            scrollState.animateScrollTo((scrollState.value + minPosition).roundToInt())
        }
    }
}
