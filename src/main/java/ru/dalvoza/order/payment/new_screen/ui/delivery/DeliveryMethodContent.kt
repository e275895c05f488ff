/*
 * Renders the delivery-method block: a title, a two-tab switch between pickup and delivery, an
 * optional error message, and an animated panel for the current delivery type. The tab row and the
 * panel both read viewModel.tabType, so one value decides which tab is highlighted and which panel
 * is shown. User actions leave only through the callbacks, so changing the state is left to the
 * caller.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import id.DeliveryMethodsViewModel
import id.DeliverySelection
import delivery.DeliveryInfo as DeliveryType
import id.ExpectedCardFormat

import ru.dalvoza.order.R
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseTabItem
import ru.pridano.design.compose.designsystem.BaseTabRow
import ru.pridano.design.compose.designsystem.errorMessage

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun DeliveryMethodContent(
    viewModel: DeliveryMethodsViewModel,
    onSelectTab: (ExpectedCardFormat) -> Unit,
    onPickupMethodSelectionChange: (DeliverySelection) -> Unit,
    onButtonChangeAddress: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalQaNewColors.current.colorF)
    ) {
        // Only the header gets horizontal padding here. The animated panel pads its own Box, so
        // the outer column stays full width for the background.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            VSpacer(24.dp)

            Text(
                text = stringResource(id = R.string.new_payment_screen_title),
                style = LocalQaNewTypography.current.title2SemiBold,
                color = LocalQaNewColors.current.colorM
            )

            VSpacer(16.dp)

            DeliveryTypeTabs(viewModel.tabType, onSelectTab)

            // When payload is null, neither the spacer nor the message is emitted, so the tabs sit
            // directly above the panel.
            viewModel.payload?.let {
                VSpacer(16.dp)
                errorMessage(text = it.resolve())
            }
        }

        // contentKey is the state's class, so the slide runs only when the type switches between
        // Pickup and Delivery. A new instance of the same type, such as one with a changed
        // address, is swapped in place without animating.
        updateTransition(targetState = viewModel.tabType, label = "Tab content").AnimatedContent(
            transitionSpec = {
                // Content slides towards the side of the selected tab
                val animateSpec = if (targetState is DeliveryType.Pickup) {
                    // Pickup is tab index 0, so moving to it slides toward End, and any other
                    // target slides toward Start. The same direction feeds both the enter and the
                    // exit slide, so the old and new panels travel together.
                    AnimatedContentTransitionScope.SlideDirection.End
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Start
                }
                slideIntoContainer(animateSpec) togetherWith
                        slideOutOfContainer(animateSpec)
            },
            contentKey = { it.javaClass }
        ) { state ->
            Box(
                modifier = Modifier.padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
            ) {
                // Any type other than Pickup or Delivery leaves the padded Box empty. Both panels
                // report their selection through the same onPickupMethodSelectionChange callback.
                when (state) {
                    is DeliveryType.Pickup -> PickupTab(
                        isPickupAvailable = state.isPickupAvailable,
                        isPickupPointAvailable = state.isPickupPointAvailable,
                        pickupType = state.type,
                        onSelectedState = onPickupMethodSelectionChange,
                        onButtonChangeAddress = onButtonChangeAddress
                    )

                    is DeliveryType.Delivery -> DeliveryTab(
                        isDeliveryAvailable = state.isDeliveryAvailable,
                        address = state.address,
                        onSelectedState = onPickupMethodSelectionChange,
                        onButtonChangeAddress = onButtonChangeAddress
                    )

                    else -> {}
                }
            }
        }

        // This spacer sits outside the animated area, so it stays still during slides.
        VSpacer(16.dp)
    }
}

@Composable
internal fun DeliveryTypeTabs(
    deliveryType: DeliveryType,
    onSelectTab: (ExpectedCardFormat) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only Pickup maps to index 0. Every other type selects index 1, including types that show no
    // panel.
    val selectedIndex = when (deliveryType) {
        is DeliveryType.Pickup -> 0
        else -> 1
    }
    // The tab order must match selectedIndex above: pickup first, delivery second. Each onClick is
    // remembered with onSelectTab as its key, so it stays the same instance across recompositions
    // until a different callback arrives.
    BaseTabRow(
        selectedTabIndex = selectedIndex,
        tabs = listOf(
            BaseTabItem(
                id = "pickup",
                title = stringResource(id = R.string.new_payment_screen_take_yourself),
                onClick = remember(onSelectTab) {
                    {
                        onSelectTab(ExpectedCardFormat.Pickup)
                    }
                }
            ),
            BaseTabItem(
                id = "delivery",
                title = stringResource(id = R.string.new_payment_screen_delivery),
                onClick = remember(onSelectTab) {
                    {
                        onSelectTab(ExpectedCardFormat.Delivery)
                    }
                }
            )
        ),
        modifier = modifier
    )
}
